/*
 * Worker-thread body that calls AppUtils.initStationCache with the activity reached through the
 * given response handler.
 */
package com.nordalix.mybuswz.defines;

final class StationSyncRunner implements Runnable {

	final NetworkResponseHandler handler;

	StationSyncRunner(NetworkResponseHandler runnable) {
		this.handler = runnable;
	}

	@Override
	public final void run() {
		AppUtils.initStationCache(handler.activity);
	}
}
