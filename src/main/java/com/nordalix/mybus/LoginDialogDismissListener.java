/*
 * Dialog button handler for LoginActivity whose click does nothing and changes no state.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class LoginDialogDismissListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;

	LoginDialogDismissListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
