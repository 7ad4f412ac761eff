/*
 * On click, it swaps the texts of the start-station and end-station inputs.
 */
package com.nordalix.mybus;

import android.text.Editable;
import android.view.View;

final class HcParamSwapListener implements View.OnClickListener
{
  final HcParamActivity hcParamActivity;
  
  private HcParamSwapListener(HcParamActivity hcParamActivity)
  {
    this.hcParamActivity = hcParamActivity;
  }
  
  HcParamSwapListener(HcParamActivity hcParamActivity, byte paramByte)
  {
    this(hcParamActivity);
  }
  
  public final void onClick(View paramView)
  {
    Editable startStation = this.hcParamActivity.startStationInput.getText();
    Editable endStation = this.hcParamActivity.endStationInput.getText();
    // Both texts are read before either field is written, so the end field's old text is already
    // held before it is overwritten.
    this.hcParamActivity.endStationInput.setText(startStation);
    this.hcParamActivity.startStationInput.setText(endStation);
  }
}
