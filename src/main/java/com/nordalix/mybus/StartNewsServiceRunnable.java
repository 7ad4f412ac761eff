/*
 * Runnable that blocks its thread for 50 ms, then starts NewsTitleService from
 * MainTabHostActivity; an interrupt only shortens the wait.
 */
package com.nordalix.mybus;

import android.content.Intent;

final class StartNewsServiceRunnable implements Runnable {

	final MainTabHostActivity activity;

	StartNewsServiceRunnable(MainTabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
		}
		Intent i = new Intent(this.activity, NewsTitleService.class);
		this.activity.startService(i);
	}
}
