/*
 * Confirm button of a dialog that adds the current result to the user's collection by calling
 * activity.addToCollection.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

/**
 * 对话框确定按钮, 加入收藏
 */
final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
	private final BusProposalResulteActivityNew activity;

	ConfirmDialogClickListener(BusProposalResulteActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.addToCollection();
	}
}
