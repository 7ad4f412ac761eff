/*
 * Focuses the start-station input, then starts voice input; the end-station listener calls the
 * same method after focusing its own field.
 */
package com.nordalix.mybus;

import android.view.View;

final class HcParamFirstFieldClickListener implements View.OnClickListener
{
  final HcParamActivity hcParamActivity;

  HcParamFirstFieldClickListener(HcParamActivity hcParamActivity)
  {
    this.hcParamActivity = hcParamActivity;
  }
  
  public final void onClick(View paramView)
  {
    this.hcParamActivity.startStationInput.requestFocus();
    this.hcParamActivity.startVoiceInput();
  }
}
