/*
 * Refresh button listener that calls the activity's onDataReady on every click. The byte argument
 * of the package constructor only selects that constructor and is not kept.
 */
package com.nordalix.mybus;

import android.view.View;

/**
 * 按钮点击监听器
 */
final class NewProposalRefreshClickListener implements View.OnClickListener {
	private final BusProposalResulteActivityNew activity;

	private NewProposalRefreshClickListener(BusProposalResulteActivityNew activity) {
		this.activity = activity;
	}

	NewProposalRefreshClickListener(BusProposalResulteActivityNew activity, byte b) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		activity.onDataReady();
	}
}
