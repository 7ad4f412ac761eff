/*
 * Dialog button handler that sets the activity's exiting flag and then finishes
 * NearByListActivity, so the flag is already true when finish() runs.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.DialogInterface;

final class ExitDialogClickListener implements
		DialogInterface.OnClickListener {
	private final NearByListActivity activity;

	ExitDialogClickListener(NearByListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		this.activity.exiting = true;
		this.activity.finish();
	}
}
