/*
 * Saves a station to the searched list when the user long-presses its tips text on the real-time
 * screen. It scans the station item views, finds the one whose tips TextView is the pressed view,
 * and saves the station at the same index.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.StationInfo;

final class StationTipLongClickListener implements View.OnLongClickListener {

	final RTimeActivity activity;

	private StationTipLongClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	StationTipLongClickListener(RTimeActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final boolean onLongClick(View v) {
		for (int i = 0; i < activity.stationItemViews.size(); i++) {
			View itemView = (View) activity.stationItemViews.elementAt(i);
			TextView stationTips = (TextView) itemView
					.findViewById(R.id.stationTips);

			// Matches by object identity; stations must stay in the same order as stationItemViews
			// for the index to line up.
			if (stationTips == v) {
				StationInfo stationInfo = (StationInfo) activity.stations
						.elementAt(i);

				AppUtils.saveSearchedStation(activity, stationInfo.getName(),
						false);
			}
		}
		// Returns true even when no view matched, so the long press is always consumed.
		return true;
	}
}
