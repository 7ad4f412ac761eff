/*
 * Dialog button handler that sends the user to registration through AppUtils.openRegister, with
 * the held MoreActivity as context, whichever button index is passed.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

import com.nordalix.mybuswz.defines.AppUtils;

final class MoreCallDialogOkListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	MoreCallDialogOkListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		AppUtils.openRegister(activity);
	}
}
