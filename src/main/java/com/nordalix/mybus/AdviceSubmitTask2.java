/*
 * An AsyncTask that, when run as a Runnable, executes itself; its background step only starts a
 * new thread running the activity's task.
 */
package com.nordalix.mybus;

import android.os.AsyncTask;

final class AdviceSubmitTask2 extends AsyncTask implements Runnable {

	AdviceSubmitTask2(AdviceActivity adviceActivity) {
        this.activity = adviceActivity;
    }

	final AdviceActivity activity;

	@Override
	protected final Object doInBackground(Object... params) {
		new Thread(activity.task).start();
		return null;
	}

	@Override
	public final void run() {
		execute();
	}
}
