/*
 * When run, starts the activity's refresh runnable on a new thread, unless the activity's stopped
 * flag is set.
 */
package com.nordalix.mybus;

final class RTMapDeferredStarter implements Runnable {

	RTMapDeferredStarter(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

	final RTMapActivity activity;

	@Override
	public final void run() {
		if (activity.stopped == false) {
			new Thread(activity.refreshRunnable).start();
		}
	}
}
