/*
 * Runnable that blocks its thread for 100 ms, then fills MainTabHostActivity's station cache; an
 * interrupt only shortens the wait.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;

final class DelayedTabHostCacheRunnable implements Runnable {

	final MainTabHostActivity activity;

	DelayedTabHostCacheRunnable(MainTabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}
		
		AppUtils.initStationCache(this.activity);
	}
}
