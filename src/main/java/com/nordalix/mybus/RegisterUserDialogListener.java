/*
 * Dialog confirm listener that calls the static RegisterUserActivity.onDialogConfirmed, ignoring
 * which dialog and button fired.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RegisterUserDialogListener implements DialogInterface.OnClickListener {
	final RegisterUserActivity activity;
	RegisterUserDialogListener(RegisterUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		RegisterUserActivity.onDialogConfirmed();
	}
}
