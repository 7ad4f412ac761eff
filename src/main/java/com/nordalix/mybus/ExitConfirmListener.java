/*
 * Closes the taxi screen when the user confirms exit; finish ends only TaxiActivity.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

/**
 * 确认退出的士界面
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {

	private final TaxiActivity activity;

	ExitConfirmListener(TaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
