/*
 * Finishes a route detail load by removing the progress dialog. On state 150 it parses the
 * downloaded bytes into the activity's route list and shows it, or shows a toast when no data came
 * back. Any exception closes the activity.
 */
package com.nordalix.mybus;

import android.widget.Toast;

import com.nordalix.mybuswz.defines.LineList2;

final class RouteBusLoadTask implements Runnable {
	final RouteBusManageActivity activity;
	RouteBusLoadTask(RouteBusManageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			// onLoadingFinished runs only when a dialog existed.
			if(activity.progressDialog != null) {
				activity.progressDialog.cancel();
				activity.progressDialog.dismiss();
				RouteBusManageActivity.onLoadingFinished(activity);
			}
			if(activity.state == 150) {
				if(activity.data != null && activity.data.length != 0) {
					activity.routeList = LineList2.fromBytes(activity.data);
					RouteBusManageActivity.showRouteDetail(activity, "");
				} else {
					Toast.makeText(activity, "读取不到线路详细信息", 8000).show();
				}
			}
		} catch(Exception e) {
			activity.finish();
		}
	}

}
