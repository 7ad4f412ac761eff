/*
 * Handles taps on the origin station label of the direct-route view, reaching HcResultActivity
 * through the runnable's own activity field. A recognised station name in part1 is saved;
 * otherwise the start coordinates are staged for the map and the route map is opened.
 */
package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.mapsearch.MapSearchActivity;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

final class DirectStationClickListener implements View.OnClickListener {
  DirectStationClickListener(QueryResultRunnable queryresultrunnable) {
    this.activity = queryresultrunnable;
    return;
  }
  
  public final void onClick(View paramView) {
    if (ZhanZhanParamActivity.isStationName(this.activity.activity, this.activity.activity.searchParam.part1)) {
      AppUtils.saveSearchedStation(this.activity.activity, this.activity.activity.searchParam.part1, false);
    } else {
      MapSearchActivity.pendingLat = MapSearchState.startLat;
      MapSearchActivity.pendingLng = MapSearchState.startLng;
      this.activity.activity.openBusRouteMap(false);
    }
  }

  /**
   * Holds the QueryResultRunnable that created this listener; the result activity is read one hop
   * further, through its activity field.
   */
  final QueryResultRunnable activity;
}
