/*
 * On click, it opens the start-station input's suggestion drop-down without waiting for typed
 * text.
 */
package com.nordalix.mybus;

import android.view.View;

final class HcParamFirstDropDownListener implements View.OnClickListener
{
  final HcParamActivity hcParamActivity;

  HcParamFirstDropDownListener(HcParamActivity hcParamActivity)
  {
    this.hcParamActivity = hcParamActivity;
  }
  
  public final void onClick(View paramView)
  {
    this.hcParamActivity.startStationInput.showDropDown();
  }
}
