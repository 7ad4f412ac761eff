/*
 * Each run starts a new thread running an HttpRequestTask built from AppUtils.deviceTag, 51 and
 * the IntBlobRecord given at construction.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.IntBlobRecord;

final class StationQuery51Runnable implements Runnable {
	StationQuery51Runnable(IntBlobRecord intblobrecord) {
		task = intblobrecord;
	}

	@Override
	public final void run() {
		HttpRequestTask request = new HttpRequestTask(AppUtils.deviceTag, 51, task, null);
		new Thread(request).start();
	}

	private final IntBlobRecord task;
}
