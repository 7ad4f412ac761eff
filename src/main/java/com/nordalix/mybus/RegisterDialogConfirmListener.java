/*
 * Confirm button listener that calls RegisterActivity.setLoginCancelled; the login tasks check
 * RegisterActivity.loginCancelled before posting results.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RegisterDialogConfirmListener implements DialogInterface.OnClickListener {
	final RegisterActivity registerActivity;

	RegisterDialogConfirmListener(RegisterActivity activity) {
		this.registerActivity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		RegisterActivity.setLoginCancelled();
	}
}
