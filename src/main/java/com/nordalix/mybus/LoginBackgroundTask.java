/*
 * Runnable wrapper around an AsyncTask that launches LoginActivity's loadingCallback on a new
 * thread.
 */
package com.nordalix.mybus;

import android.os.AsyncTask;

final class LoginBackgroundTask extends AsyncTask<Object, Boolean, Boolean>
		implements Runnable {

	final LoginActivity activity;

	LoginBackgroundTask(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns null at once; the AsyncTask does not wait for the thread it started.
	 */
	@Override
	protected final Boolean doInBackground(Object... request) {
		new Thread(this.activity.loadingCallback).start();
		return null;
	}

	/**
	 * An AsyncTask executes only once, so calling run twice on the same instance throws
	 * IllegalStateException.
	 */
	@Override
	public final void run() {
		this.execute(new Object[0]);
	}
}
