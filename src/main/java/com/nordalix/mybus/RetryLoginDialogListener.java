/*
 * Dialog button handler whose click calls LoginActivity's exitApp, the same step
 * LoginStatusChecker takes when updateState is -1.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RetryLoginDialogListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;

	RetryLoginDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.exitApp();
	}
}
