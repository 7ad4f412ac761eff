/*
 * Dialog button handler for MoreListActivity that opens registration via AppUtils.openRegister on
 * any button press, the same as the MoreActivity version.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

import com.nordalix.mybuswz.defines.AppUtils;

final class MoreListCallDialogOkListener implements
		android.content.DialogInterface.OnClickListener {

	final MoreListActivity activity;

	MoreListCallDialogOkListener(MoreListActivity morelistactivity) {
		activity = morelistactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		AppUtils.openRegister(activity);	
	}
}
