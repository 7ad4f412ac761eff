/*
 * Handles the location check button. If MapSearchState.markTitle is recognised as a station name,
 * it is saved as a searched station; otherwise the marker's coordinates are copied to
 * MapSearchActivity and the route map is opened.
 */
package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.mapsearch.MapSearchActivity;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

/**
 * 搜索地点按钮监听器：已知站点名则保存，否则按坐标重新请求
 */
final class BusProposalCheckClickListener implements View.OnClickListener {
	private final BusProposalResulteActivity activity;

	BusProposalCheckClickListener(BusProposalResulteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if(ZhanZhanParamActivity.isStationName(activity, MapSearchState.markTitle)) {
			AppUtils.saveSearchedStation(activity, MapSearchState.markTitle, false);
		}else {
			// Both coordinates are copied into MapSearchActivity's static fields before
			// openBusRouteMap is called.
			MapSearchActivity.pendingLat = MapSearchState.markLat;
			MapSearchActivity.pendingLng = MapSearchState.markLng;
			activity.openBusRouteMap(false);
		}		
	}
}
