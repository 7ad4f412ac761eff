/*
 * AsyncTask that is also a Runnable: run() starts it, and its background step calls loadTaxis and
 * then starts taxiRequest on a new thread. An instance can execute only once.
 */
package com.nordalix.mybus;

import android.os.AsyncTask;

final class RTaxiMapLoadTask extends AsyncTask<Object, Object, Object> implements Runnable {
	final RTaxiMapActivity activity;

    RTaxiMapLoadTask(final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	protected final Object doInBackground(Object[] paramVarArgs) {
		this.activity.loadTaxis();

		Thread thread = new Thread(this.activity.taxiRequest);
		thread.start();

		return null;
	}

	public final void run() {
		execute();
	}
}
