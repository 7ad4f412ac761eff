/*
 * Runnable that, when run, calls requestAdvice on the activity held by the given broadcast
 * receiver helper.
 */
package com.nordalix.mybus;

final class ReceiverActionRunner implements Runnable {
	final MainTabHostActivity$BroadcastReceiverHelper helper;

	ReceiverActionRunner(MainTabHostActivity$BroadcastReceiverHelper broadcastreceiverhelper) {
		this.helper = broadcastreceiverhelper;
	}

	public final void run() {
		helper.activity.requestAdvice();
	}
}
