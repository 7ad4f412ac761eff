/*
 * Lets a Runnable trigger activity.mapRequest: run() executes this AsyncTask, whose background
 * step starts mapRequest on its own new thread.
 */
package com.nordalix.mybus;

import android.os.AsyncTask;

final class RTimeLoadTask extends AsyncTask implements Runnable {
	RTimeLoadTask(RTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... aobj) {
		new Thread(activity.mapRequest).start();
		return null;
	}

	@Override
	public final void run() {
		execute();
	}

	final RTimeActivity activity;
}
