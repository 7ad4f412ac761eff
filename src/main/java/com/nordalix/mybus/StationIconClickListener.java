/*
 * When a station's icon_bus_station is clicked, finds its row in stationItemViews by identity and
 * selects that index through doSelectStation, passing false.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.ImageView;

final class StationIconClickListener implements View.OnClickListener {
	private StationIconClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	StationIconClickListener(RTimeActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		for (int i = 0; i < activity.stationItemViews.size(); i++) {
			View ll = (View) activity.stationItemViews.elementAt(i);
			ImageView icon_bus_station = (ImageView) ll.findViewById(R.id.icon_bus_station);

			if (icon_bus_station == view) {
				RTimeActivity.doSelectStation(activity, i, false);
			}
		}
	}

	final RTimeActivity activity;
}
