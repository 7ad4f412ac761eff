/*
 * Runnable that blocks its thread for three seconds, then marks the LoginActivity as exiting; an
 * interrupt only shortens the wait.
 */
package com.nordalix.mybus;

final class DelayedLoginRunnable implements Runnable {

	final LoginActivity activity;

	DelayedLoginRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}

		LoginActivity.markExiting(this.activity);
	}
}
