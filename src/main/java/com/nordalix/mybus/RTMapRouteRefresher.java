/*
 * When run, starts the activity's routeRunnable on a new thread and returns immediately.
 */
package com.nordalix.mybus;

final class RTMapRouteRefresher implements Runnable {

	RTMapRouteRefresher(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

	final RTMapActivity activity;

	@Override
	public final void run() {
		new Thread(activity.routeRunnable).start();
	}
}
