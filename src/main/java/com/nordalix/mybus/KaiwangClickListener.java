/*
 * Handles a click on one station's ll_kaiwang container in RTimeActivity. With no bus locked, it
 * finds the row that owns the container. If that row's bus icon is visible and route stops exist,
 * it locks the bus named by AppUtils.joinStationNames for that row index. With a lock in place, it
 * opens the detail view.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordalix.mybuswz.defines.AppUtils;

final class KaiwangClickListener implements View.OnClickListener {
	private KaiwangClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	KaiwangClickListener(RTimeActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		// A null and an empty lockedBusNumber are both treated as unlocked.
		if (RTimeActivity.lockedBusNumber == null || RTimeActivity.lockedBusNumber.equals("")) {
			for (int i = 0; i < activity.stationItemViews.size(); i++) {
				View item = (View) activity.stationItemViews.elementAt(i);
				LinearLayout container = (LinearLayout) item
						.findViewById(R.id.ll_kaiwang);
				ImageView icon = (ImageView) container
						.findViewById(R.id.icon_kaiwang_bus);

				// The row is found by identity with the clicked view; a hidden icon leaves the
				// click without effect.
				if (container == view && icon.getVisibility() == View.VISIBLE) {
					if (RTimeActivity.routeInfo != null
							&& RTimeActivity.routeInfo.getStops().getItems().size() > 0) {
						String sName = AppUtils.joinStationNames(
								RTimeActivity.routeInfo.getStops(), i);
						RTimeActivity.doLockBus(activity, sName);
					}
				}
			}
		} else {
			activity.openDetail();
		}

	}

	final RTimeActivity activity;
}
