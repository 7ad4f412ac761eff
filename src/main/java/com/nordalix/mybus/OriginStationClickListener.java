/*
 * Handles taps on the origin station label of the result screen. If searchParam.part1 is
 * recognised as a station name it is saved as a searched station; otherwise the stored start
 * coordinates are staged for the map and the route map is opened.
 */
package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.mapsearch.MapSearchActivity;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

final class OriginStationClickListener implements View.OnClickListener {
  OriginStationClickListener(HcResultActivity hcresultactivity) {
    this.activity = hcresultactivity;
    return;
  }
  
  public final void onClick(View paramView) {
    if (ZhanZhanParamActivity.isStationName(this.activity, this.activity.searchParam.part1))
    {
      AppUtils.saveSearchedStation(this.activity, this.activity.searchParam.part1, false);
      return;
    }
    // Both pending values are assigned before openBusRouteMap is called, so they are already in
    // place when that method runs.
    MapSearchActivity.pendingLat = MapSearchState.startLat;
    MapSearchActivity.pendingLng = MapSearchState.startLng;
    this.activity.openBusRouteMap(false);
  }

  final HcResultActivity activity;
}
