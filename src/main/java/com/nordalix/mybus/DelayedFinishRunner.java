/*
 * Runnable that blocks its own thread for one second, then calls startVersionCheck on the helper's
 * activity; an interrupt only cuts the wait short.
 */
package com.nordalix.mybus;

final class DelayedFinishRunner implements Runnable {
	final MainTabHostActivity$BroadcastReceiverHelper helper;

	DelayedFinishRunner(MainTabHostActivity$BroadcastReceiverHelper broadcastreceiverhelper) {
		this.helper = broadcastreceiverhelper;
	}

	public final void run() {
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
		}
		helper.activity.startVersionCheck();
		return;
	}
}
