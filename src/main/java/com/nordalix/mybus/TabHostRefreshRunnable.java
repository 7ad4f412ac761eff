/*
 * Runnable that calls MainTabHostActivity.exitApp for its activity; no refresh happens here.
 */
package com.nordalix.mybus;

final class TabHostRefreshRunnable implements Runnable {

	final MainTabHostActivity activity;

	TabHostRefreshRunnable(MainTabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MainTabHostActivity.exitApp(this.activity);
	}
}
