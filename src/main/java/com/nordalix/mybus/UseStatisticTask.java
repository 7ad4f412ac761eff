/*
 * AsyncTask that can also be posted as a Runnable: run() calls execute(), and the background step
 * only starts the activity's data loader on another thread.
 */
package com.nordalix.mybus;

import android.os.AsyncTask;

final class UseStatisticTask extends AsyncTask<Object, Object, Object> implements Runnable {
	
	
	final UseStatisticActivity activity;
	
	
	
	UseStatisticTask(UseStatisticActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	protected final Object doInBackground(Object... arg0) {
		new Thread(activity.dataLoader).start();
		return null;
	}



	/**
	 * An AsyncTask instance can execute only once, so running this Runnable a second time throws
	 * IllegalStateException.
	 */
	@Override
	public final void run() {
		execute();
	}
}
