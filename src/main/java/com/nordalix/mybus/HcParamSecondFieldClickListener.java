/*
 * Focuses the end-station input, then starts voice input; the start-station listener calls the
 * same method after focusing its own field.
 */
package com.nordalix.mybus;

import android.view.View;

final class HcParamSecondFieldClickListener implements View.OnClickListener
{
  final HcParamActivity hcParamActivity;

  HcParamSecondFieldClickListener(HcParamActivity hcParamActivity)
  {
    this.hcParamActivity = hcParamActivity;
  }
  
  public final void onClick(View paramView)
  {
    this.hcParamActivity.endStationInput.requestFocus();
    this.hcParamActivity.startVoiceInput();
  }
}
