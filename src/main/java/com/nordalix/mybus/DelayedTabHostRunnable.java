/*
 * Runnable that blocks its thread for 100 ms, then asks MainTabHostActivity to request the site
 * version.
 */
package com.nordalix.mybus;

final class DelayedTabHostRunnable implements Runnable {

	final MainTabHostActivity activity;

	DelayedTabHostRunnable(MainTabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}
		
		this.activity.requestSiteVersion();
	}
}
