/*
 * Runnable that starts the activity's request Runnable on a new thread instead of running it on
 * the caller's thread.
 */
package com.nordalix.mybus;

final class ReadyRunnable implements Runnable{
	
	final ZhanZhanParamActivity activity;
	
	
	ReadyRunnable(ZhanZhanParamActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final void run() {
		new Thread(activity.request).start();
	}
}
