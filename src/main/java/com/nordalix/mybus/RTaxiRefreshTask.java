/*
 * Handles the result of a taxi search. It hides the progress bar and updates a run counter. When
 * taxiStatus is 100, it turns the returned bytes into the taxi list, redraws overlays, broadcasts
 * the list and schedules the next search. It touches views and shows toasts, so it must run on the
 * UI thread.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PlaceList;

final class RTaxiRefreshTask implements Runnable {

	RTaxiRefreshTask(RTaxiMapActivity taxiMapActivity) {
        this.activity = taxiMapActivity;
    }

	final RTaxiMapActivity activity;

	@Override
	public final void run() {

        ((ProgressBar) activity.findViewById(R.id.map_progress_bar1)).setVisibility(View.GONE);

		// While not stopped, the counter resets to 0. Each stopped run adds one, and finished is
		// set when the counter equals 30.
		if (activity.stopped == false) {
			activity.selectedIndex = 0;
		} else {

            activity.selectedIndex++;

			if (activity.selectedIndex == 30) {

				activity.finished = true;
			}
		}

		if (activity.taxiStatus == 100) {

			if (activity.taxiData != null) { // 获取到数据

				activity.taxiList = PlaceList.fromBytes(activity.taxiData);

                int taxiCount = activity.taxiList.getItems().size();

                // Focusing the nearest taxi and showing the count toast happen once, on the first
                // non-empty result, because firstLocate is cleared here.
                if (taxiCount > 0 && activity.firstLocate) {
                    activity.firstLocate = false;
                    activity.focusNearestTaxi();
                    Toast.makeText(activity, "共找到" + taxiCount + "辆车", Toast.LENGTH_SHORT).show();
                }

			} else { // 没有数据

                // Missing data still produces an empty list, so the overlay refresh and broadcast
                // below get a list. The mode picks between the two toast wordings.
                activity.taxiList = new PlaceList();
				
				if (activity.mode == AppUtils.modeOne) {
					Toast.makeText(activity, "您的周边没有空载的士", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, "点的周边没有空载的士", Toast.LENGTH_SHORT).show();
				}
            }

            activity.refreshOverlays();

            Intent intent = new Intent(AppUtils.taxiSearchedAction);
            intent.putExtra("TaxisInMap", activity.taxiList.toBytes());
            activity.sendBroadcast(intent);

            // A new load task is posted after toastTimeout on every status-100 run; any other
            // status schedules nothing here.
            activity.nearbySearchTask = new RTaxiMapLoadTask(activity);
            activity.handler.postDelayed(activity.nearbySearchTask, AppUtils.toastTimeout);
		}
	}
}
