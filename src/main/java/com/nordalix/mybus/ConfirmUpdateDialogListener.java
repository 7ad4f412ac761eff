/*
 * Dialog button handler that cancels a pending update from LoginActivity and then triggers its
 * exit callback.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

import com.nordalix.mybuswz.utils.AppStateHolder;

final class ConfirmUpdateDialogListener implements
		DialogInterface.OnClickListener {

	final LoginActivity activity;

	ConfirmUpdateDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Marks the download controller cancelled and sets updateState to -1, the value
	 * LoginStatusChecker answers with exitApp, before posting exitCallback.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.downloadController.cancelled = true;
		AppStateHolder.updateState = -1;
		this.activity.handler.post(this.activity.exitCallback);
	}
}
