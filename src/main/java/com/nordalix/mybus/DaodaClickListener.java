/*
 * Reacts to a click on one station's ll_daoda container in RTimeActivity. With no bus locked, it
 * finds the station row that owns the clicked container. If that row's bus icon is visible and
 * route stops are loaded, it locks the bus named by AppUtils.joinNonTransferNames for that row
 * index. With a bus already locked, it opens the detail view instead.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordalix.mybuswz.defines.AppUtils;

final class DaodaClickListener implements View.OnClickListener {
	private DaodaClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	DaodaClickListener(RTimeActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		// A null and an empty lockedBusNumber both count as no lock.
		if (RTimeActivity.lockedBusNumber == null || RTimeActivity.lockedBusNumber.equals("")) {
			for (int i = 0; i < activity.stationItemViews.size(); i++) {
				View item = (View) activity.stationItemViews.elementAt(i);
				LinearLayout container = (LinearLayout) item.findViewById(R.id.ll_daoda);
				ImageView icon = (ImageView) container.findViewById(R.id.icon_daoda_bus);
				
				// Identity comparison with the clicked view picks the row; if the row's icon is
				// not visible, the click changes nothing.
				if (container == view && icon.getVisibility() == View.VISIBLE) {
					if ((RTimeActivity.routeInfo != null)
							&& (RTimeActivity.routeInfo.getStops().getItems().size() > 0)) {
						String str = AppUtils.joinNonTransferNames(RTimeActivity.routeInfo.getStops(), i);
						RTimeActivity.doLockBus(this.activity, str);
					}
				}
			}
		} else {
			activity.openDetail();
		}
	}

	final RTimeActivity activity;
}
