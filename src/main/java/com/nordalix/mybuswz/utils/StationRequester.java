/*
 * Sends station queries by storing a new HttpRequestTask built from a StringPairRecord, then
 * posting StationRequestRunner to start it on its own thread.
 */
package com.nordalix.mybuswz.utils;

import android.os.Handler;

import com.nordalix.mybus.MainActivity;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.StringPairRecord;
import com.nordalix.mybuswz.account.HttpRequestTask;

public final class StationRequester {
	HttpRequestTask request = null;
	Runnable runner;
	/**
	 * Bound to the Looper of the thread that builds this object, so that thread must have one.
	 */
	private Handler handler = new Handler();
	private int limit = 20;

	public StationRequester() {
		runner = new StationRequestRunner(this);
	}

	public final void requestByIndex(int range, boolean hot) {
		StringPairRecord data = new StringPairRecord();
		data.setFlag(range); 
		data.setValue(hot ? 2 : 1);
		this.request = new HttpRequestTask(AppUtils.deviceTag, 156, data, null);
		// The runner reads request only when it runs, so it starts whichever task was stored last.
		this.handler.post(runner);
	}

	public final void requestByKeyword(String keyword) {
		StringPairRecord data = new StringPairRecord();
		data.setTitle(keyword);
		data.setFlag(1);
		this.request = new HttpRequestTask(AppUtils.deviceTag, 101, data, null);
		this.handler.post(runner);
		MainActivity.placeholder();
	}
}
