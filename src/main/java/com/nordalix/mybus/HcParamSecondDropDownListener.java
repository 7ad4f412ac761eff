/*
 * On click, it opens the end-station input's suggestion drop-down without waiting for typed text.
 */
package com.nordalix.mybus;

import android.view.View;

final class HcParamSecondDropDownListener implements View.OnClickListener
{
  final HcParamActivity hcParamActivity;

  HcParamSecondDropDownListener(HcParamActivity hcParamActivity)
  {
    this.hcParamActivity = hcParamActivity;
  }
  
  public final void onClick(View paramView)
  {
    this.hcParamActivity.endStationInput.showDropDown();
  }
}
