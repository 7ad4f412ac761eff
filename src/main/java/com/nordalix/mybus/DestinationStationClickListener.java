/*
 * Handles taps on the destination station label of the result screen. If searchParam.part4 is
 * recognised as a station name it is saved as a searched station; otherwise the stored end
 * coordinates are staged for the map and the route map is opened.
 */
package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.mapsearch.MapSearchActivity;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

final class DestinationStationClickListener implements View.OnClickListener {
  DestinationStationClickListener(HcResultActivity hcresultactivity) {
    this.activity = hcresultactivity;
    return;
  }
  
  public final void onClick(View paramView) {
    if (ZhanZhanParamActivity.isStationName(this.activity, this.activity.searchParam.part4))
    {
      AppUtils.saveSearchedStation(this.activity, this.activity.searchParam.part4, false);
      return;
    }
    // Both pending values are assigned before openBusRouteMap is called, so they are already in
    // place when that method runs.
    MapSearchActivity.pendingLat = MapSearchState.endLat;
    MapSearchActivity.pendingLng = MapSearchState.endLng;
    this.activity.openBusRouteMap(false);
  }

  final HcResultActivity activity;
}
