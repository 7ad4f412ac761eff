/*
 * Opens RTMapActivity to pick the start station, with the flags to search stations and track the
 * user, and waits for the result.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nordalix.mybuswz.defines.DisplayConfig;

final class HcParamPickFirstListener implements View.OnClickListener
{
  final HcParamActivity hcParamActivity;
  
  private HcParamPickFirstListener(HcParamActivity hcParamActivity)
  {
    this.hcParamActivity = hcParamActivity;
  }
  
  HcParamPickFirstListener(HcParamActivity hcParamActivity, byte paramByte)
  {
    this(hcParamActivity);
  }
  
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.hcParamActivity, RTMapActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putBoolean("SearchStation", true);
    localBundle.putBoolean("AutoTrackMe", true);
    localIntent.putExtras(localBundle);
    // Request code size20 + 2 keeps this pick apart from the end-station pick, which uses size20 +
    // 3.
    this.hcParamActivity.startActivityForResult(localIntent, DisplayConfig.size20 + 2);
    // The start field takes focus while the map is open.
    this.hcParamActivity.startStationInput.requestFocus();
  }
}
