/*
 * Starts activity.favoriteTask on a new thread from the AsyncTask's background method.
 */
package com.nordalix.mybus;

import android.os.AsyncTask;

/**
 * AsyncTask 中启动后台线程
 */
final class BusProposalLoadTask extends AsyncTask<Object, Object, Object> {
	private final BusProposalResulteActivity activity;

	BusProposalLoadTask(BusProposalResulteActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// doInBackground returns null at once, so the AsyncTask finishes before favoriteTask does
		// and carries no result.
		new Thread(activity.favoriteTask).start();
		return null;
	}
}
