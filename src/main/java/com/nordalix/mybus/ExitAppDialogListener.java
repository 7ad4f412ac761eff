/*
 * Dialog button handler that ends the whole process with System.exit(0), so the normal activity
 * finishing steps are skipped.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class ExitAppDialogListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;

	ExitAppDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
