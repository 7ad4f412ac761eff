/*
 * Dialog button handler that moves MainActivity onto the sync-and-login path.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

import com.nordalix.mybuswz.defines.AppUtils;

final class ConfirmExitDialogListener implements
		DialogInterface.OnClickListener {

	final MainActivity activity;

	ConfirmExitDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sets the sync flag, marks the account fetched, then posts loginRunnable to the activity's
	 * handler; MainStateRunnable takes the same steps when the flag is already set.
	 */
	@Override
	public void onClick(DialogInterface dialog, int j) {
		AppUtils.isSyncRunning = true;

		MainActivity.markAccountFetched(this.activity);

		// 其次进行登录
		this.activity.handler.post(this.activity.loginRunnable);
	}
}
