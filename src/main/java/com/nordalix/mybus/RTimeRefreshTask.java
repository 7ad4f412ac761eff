/*
 * Runnable that starts the activity's currentRequest on a new thread each time it runs.
 */
package com.nordalix.mybus;

final class RTimeRefreshTask implements Runnable {
	final RTimeActivity activity;

	RTimeRefreshTask(final RTimeActivity paramRTimeActivity) {
		this.activity = paramRTimeActivity;
	}

	public final void run() {
		new Thread(this.activity.currentRequest).start();
	}
}
