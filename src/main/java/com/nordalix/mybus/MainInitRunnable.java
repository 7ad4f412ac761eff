/*
 * Runnable that runs MainActivity's startup steps in a fixed order: account setup, registration
 * check, collection fetch, then placeholder.
 */
package com.nordalix.mybus;

final class MainInitRunnable implements Runnable {

	final MainActivity activity;

	MainInitRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.initAccount(this.activity);
		this.activity.registerIfReady();
		MainActivity.fetchCollection(this.activity);
		MainActivity.placeholder();
	}
}
