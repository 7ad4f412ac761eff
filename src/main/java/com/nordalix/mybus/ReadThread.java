/*
 * Background thread that runs the activity's POI search for one URL. In the finally block it posts
 * message 0 to the activity's result handler unless the user cancelled.
 */
package com.nordalix.mybus;

import android.os.Message;

final class ReadThread extends Thread {

	final ZhanZhanParamActivity activity;
	
	
	private final String url;
	
	
	
	ReadThread(ZhanZhanParamActivity activity, String url) {
		super();
		this.activity = activity;
		this.url = url;
	}



	@Override
	public final void run() {
		try {
			activity.searchPoi(url);
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e2) {
			}
		} finally {
			// Only report the result when the user has not cancelled
			if (!activity.cancelled) {
				Message message = activity.resultHandler.obtainMessage(0);
				activity.resultHandler.sendMessage(message);
			}
			
			// The flag is reset after every run, so a cancel affects only the search in progress.
			activity.cancelled = false;
		}
	}
}
