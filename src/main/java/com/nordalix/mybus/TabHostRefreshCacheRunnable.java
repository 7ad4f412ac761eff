/*
 * Runnable that refills MainTabHostActivity's station cache at once, with no delay, on whatever
 * thread runs it.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;

final class TabHostRefreshCacheRunnable implements Runnable {

	final MainTabHostActivity activity;

	TabHostRefreshCacheRunnable(MainTabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AppUtils.initStationCache(this.activity);
	}
}
