/*
 * Runnable that makes MainActivity fetch the collection for the activity held by the given
 * receiver helper.
 */
package com.nordalix.mybus;

final class ReceiverHelperRunnable implements Runnable {

	final MainActivity$BroadcastReceiverHelper helper;

	ReceiverHelperRunnable(MainActivity$BroadcastReceiverHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void run() {
		MainActivity.fetchCollection(helper.activity);
	}
}
