/*
 * When a station's stationTips text is clicked, finds its row by identity and shows a popup
 * anchored to that view. The popup gets the station's name and index, so activity.stations must
 * line up with stationItemViews.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.StationInfo;

final class StationTipsClickListener implements View.OnClickListener {

	private StationTipsClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	StationTipsClickListener(RTimeActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		for (int i = 0; i < activity.stationItemViews.size(); i++) {
			View ll = (View) activity.stationItemViews.elementAt(i);
			TextView tips = (TextView) ll.findViewById(R.id.stationTips);

			if (tips == view) {
				StationInfo sn = (StationInfo) activity.stations.elementAt(i);
				RTimeActivity.showStationPopup(activity, view, sn.getName(), i);
			}
		}
	}

	final RTimeActivity activity;
}
