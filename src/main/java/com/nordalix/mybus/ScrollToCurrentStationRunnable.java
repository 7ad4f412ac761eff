/*
 * Scrolls the horizontal station strip so that the station at activity.pendingStationIndex lands
 * in the last visible slot. Each station counted by AppUtils.countSpecialStations adds 55 pixels,
 * and every exception is swallowed.
 */
package com.nordalix.mybus;

import android.util.DisplayMetrics;
import android.widget.HorizontalScrollView;

import com.nordalix.mybuswz.defines.AppUtils;

final class ScrollToCurrentStationRunnable implements Runnable {
	ScrollToCurrentStationRunnable(RTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			int nNum = 0;
			if (RTimeActivity.routeInfo == null
					|| RTimeActivity.routeInfo.getStops().getItems().size() <= 0) {
				nNum = 0;
			} else {
				nNum = AppUtils.countSpecialStations(RTimeActivity.routeInfo.getStops(),
						activity.pendingStationIndex);
			}

			HorizontalScrollView horiScrollView = (HorizontalScrollView) activity
					.findViewById(R.id.rtime_horizontalScrollView);
			// A width of 0 falls back to 74 and is written back to the activity for later runs.
			activity.stationIconWidth = (activity.stationIconWidth == 0) ? 74 : activity.stationIconWidth;
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Example: 480 px screen width and 74 px icons give (480-20)/74 = 6 slots. Index 8 is
			// at least 5, so the strip scrolls to (8-6+1)*74 = 222 plus 55 per counted station,
			// while lower indexes scroll to 0.
			int nWidth = (metrics.widthPixels - 20) / activity.stationIconWidth;

			if (activity.pendingStationIndex >= (nWidth - 1)) {
				horiScrollView.smoothScrollTo((activity.pendingStationIndex - nWidth + 1)
						* activity.stationIconWidth + nNum * 55, 0);
			} else {
				horiScrollView.smoothScrollTo(0, 0);
			}
		} catch (Exception ex) {
		}
	}

	final RTimeActivity activity;
}
