/*
 * Posted by StationRequester; starts the owner's current HttpRequestTask on a new thread.
 */
package com.nordalix.mybuswz.utils;

final class StationRequestRunner implements Runnable {
	final StationRequester owner;

	StationRequestRunner(StationRequester paramStationRequester) {
		owner = paramStationRequester;
	}

	@Override
	public final void run() {
		(new Thread(owner.request)).start();
	}
}
