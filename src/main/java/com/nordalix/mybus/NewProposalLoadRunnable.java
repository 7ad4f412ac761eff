/*
 * Runnable that starts activity.request2 on a new thread and returns without waiting for it.
 */
package com.nordalix.mybus;

/**
 * 启动请求线程
 */
final class NewProposalLoadRunnable implements Runnable {
	private final BusProposalResulteActivityNew activity;

	NewProposalLoadRunnable(BusProposalResulteActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		new Thread(activity.request2).start();			
	}
}
