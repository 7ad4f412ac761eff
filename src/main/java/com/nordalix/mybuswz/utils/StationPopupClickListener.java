/*
 * Handles a popup tap by view id: the map row opens the station map by id, and the route row saves
 * the station name through AppUtils.
 */
package com.nordalix.mybuswz.utils;

import android.view.View;

import com.nordalix.mybus.R;
import com.nordalix.mybuswz.defines.AppUtils;

final class StationPopupClickListener implements android.view.View.OnClickListener {
	final StationPopup popup;

	StationPopupClickListener(StationPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();

		if (id == R.id.ib_station_poi_search || 
			  id == R.id.ll_station_poi_search  ||
			  id == R.id.tv_station_poi_search
			) {
			popup.activity.openStationMap(popup.stationId);
		} else 
			if (id == R.id.ll_ico_station_route || 
					id == R.id.ib_ico_station_route  ||
					id == R.id.tv_ico_station_route
				) 
			{
				AppUtils.saveSearchedStation(popup.activity, popup.stationName, false);
			}

		// Every tap dismisses the popup, including taps whose id matches neither row.
		popup.dismiss();
	}
}
