/*
 * AsyncTask whose background step only spawns a further thread for the activity's request field,
 * then returns null as its result.
 */
package com.nordalix.mybuswz.defines;

import android.os.AsyncTask;

final class BackgroundThreadTask extends AsyncTask {

	final BaseActivity activity;

	BackgroundThreadTask(BaseActivity activity1) {
		this.activity = activity1;
	}

	@Override
	protected final Object doInBackground(Object... aobj) {
		(new Thread(activity.request)).start();
		return null;
	}
}
