/*
 * Dialog button handler that opens RegisterActivity from an AdviceActivity when clicked.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;
import android.content.Intent;

final class AdviceRegisterDialogListener implements
		DialogInterface.OnClickListener {

	final AdviceActivity activity;

	AdviceRegisterDialogListener(AdviceActivity activity) {
		this.activity = activity;
	}

	/**
	 * Starts RegisterActivity with an explicit intent; the advice activity is not finished, so
	 * going back returns to it.
	 */
	@Override
	public void onClick(DialogInterface dialog, int i) {
		Intent intent = new Intent();
		intent.setClass(this.activity, RegisterActivity.class);
		this.activity.startActivity(intent);
	}
}
