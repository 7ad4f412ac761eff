/*
 * Dialog button listener for the real-time screen that calls reloadData on the activity, whichever
 * button index was pressed.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RTimeDialogConfirmListener implements
		DialogInterface.OnClickListener {
	final RTimeActivity activity;

	RTimeDialogConfirmListener(final RTimeActivity paramRTimeActivity) {
		this.activity = paramRTimeActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		this.activity.reloadData();
	}
}
