/*
 * On a long press of a station icon, finds the row by identity and saves that station's name
 * through AppUtils.saveSearchedStation, passing false.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.ImageView;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.StationInfo;

final class StationIconLongClickListener implements
		View.OnLongClickListener {
	private StationIconLongClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	StationIconLongClickListener(RTimeActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final boolean onLongClick(View view) {
		for (int i = 0; i < activity.stationItemViews.size(); i++) {
			View ll = (View) activity.stationItemViews.elementAt(i);
			ImageView icon_bus_station = (ImageView) ll.findViewById(R.id.icon_bus_station);

			if (icon_bus_station == view) {
				// activity.stations must match stationItemViews index by index, or a different
				// station's name is saved.
				StationInfo sn = (StationInfo) activity.stations.elementAt(i);
				AppUtils.saveSearchedStation(activity, sn.getName(), false);
			}
		}

		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

	final RTimeActivity activity;
}
