/*
 * Dialog button listener for the real-time screen that calls exitActivity(true) on the activity
 * for any button index.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RTimeReloadDialogListener implements DialogInterface.OnClickListener {
	final RTimeActivity activity;

	RTimeReloadDialogListener(final RTimeActivity paramRTimeActivity) {
		this.activity = paramRTimeActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
				this.activity.exitActivity(true);
	}
}
