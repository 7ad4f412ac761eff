/*
 * Runnable that refills MainTabHostActivity's station cache and, only after that returns, starts
 * its version check.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;

final class TabHostRefreshDataRunnable implements Runnable {

	final MainTabHostActivity activity;

	TabHostRefreshDataRunnable(MainTabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AppUtils.initStationCache(this.activity);
		this.activity.startVersionCheck();
	}
}
