/*
 * When run, starts the activity's stationRunnable on a new thread and returns immediately.
 */
package com.nordalix.mybus;

final class RTMapStationRefresher implements Runnable {

	RTMapStationRefresher(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

	final RTMapActivity activity;

	@Override
	public final void run() {
		new Thread(activity.stationRunnable).start();
	}
}
