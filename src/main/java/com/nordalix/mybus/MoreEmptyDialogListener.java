/*
 * Empty dialog button handler: onClick ignores its dialog and index, and the stored MoreActivity
 * is unused.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class MoreEmptyDialogListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	MoreEmptyDialogListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
