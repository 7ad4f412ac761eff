/*
 * Opens RTMapActivity in station-search mode to pick the end station; unlike the start picker, it
 * does not set AutoTrackMe.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nordalix.mybuswz.defines.DisplayConfig;

final class HcParamPickSecondListener implements View.OnClickListener
{
  final HcParamActivity hcParamActivity;
  
  private HcParamPickSecondListener(HcParamActivity hcParamActivity)
  {
    this.hcParamActivity = hcParamActivity;
  }
  
  HcParamPickSecondListener(HcParamActivity hcParamActivity, byte paramByte)
  {
    this(hcParamActivity);
  }
  
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.hcParamActivity, RTMapActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putBoolean("SearchStation", true);
    localIntent.putExtras(localBundle);
    // Request code size20 + 3, one above the start picker's, keeps the two results apart.
    this.hcParamActivity.startActivityForResult(localIntent, DisplayConfig.size20 + 3);
    // The end field takes focus while the map is open.
    this.hcParamActivity.endStationInput.requestFocus();
  }
}
