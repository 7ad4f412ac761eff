/*
 * When run, starts the activity's httpTask on a new thread and returns at once.
 */
package com.nordalix.mybus;

final class RTDetailThreadStarter implements Runnable {

	RTDetailThreadStarter(RTDetailActivity rTimeDetailActivity) {
        this.activity = rTimeDetailActivity;
    }

	final RTDetailActivity activity;

	@Override
	public final void run() {
		new Thread(activity.httpTask).start();
	}
}
