/*
 * Makes the refresh button run the activity's onDataReady method again on every click.
 */
package com.nordalix.mybus;

import android.view.View;

/**
 * 按钮点击监听器
 */
final class BusProposalRefreshClickListener implements View.OnClickListener {
	private final BusProposalResulteActivity activity;

	BusProposalRefreshClickListener(BusProposalResulteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onDataReady();
	}
}
