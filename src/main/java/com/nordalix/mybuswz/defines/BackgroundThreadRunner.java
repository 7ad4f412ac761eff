/*
 * Starts a new thread running the activity's request field, read when run executes rather than
 * when this runner was built.
 */
package com.nordalix.mybuswz.defines;

final class BackgroundThreadRunner implements Runnable {

	final BaseActivity activity;

	BackgroundThreadRunner(BaseActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public final void run() {
		(new Thread(activity.request)).start();
	}
}
