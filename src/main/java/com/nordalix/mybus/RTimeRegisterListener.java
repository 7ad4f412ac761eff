/*
 * Dialog button listener for the real-time screen that opens RegisterActivity with a plain intent,
 * whichever button index is passed, without waiting for a result.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;
import android.content.Intent;

final class RTimeRegisterListener implements DialogInterface.OnClickListener {
	final RTimeActivity activity;

	RTimeRegisterListener(final RTimeActivity paramRTimeActivity) {
		this.activity = paramRTimeActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		Intent localIntent = new Intent();
		localIntent.setClass(this.activity, RegisterActivity.class);
		this.activity.startActivity(localIntent);
	}
}
