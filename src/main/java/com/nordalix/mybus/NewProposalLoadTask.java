/*
 * Starts activity.collectRequest on a new thread from the AsyncTask's background method.
 */
package com.nordalix.mybus;

import android.os.AsyncTask;

/**
 * 启动请求线程
 */
final class NewProposalLoadTask extends AsyncTask<Object, Object, Object> {
	private final BusProposalResulteActivityNew activity;

	NewProposalLoadTask(BusProposalResulteActivityNew activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The task returns null at once, so it completes before collectRequest finishes and
		// carries no result.
		new Thread(activity.collectRequest).start();
		return null;
	}
}
