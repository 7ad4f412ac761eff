/*
 * Dialog button handler whose onClick does nothing, so any closing of the dialog is left to the
 * dialog itself.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class MoreCancelDialogListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	MoreCancelDialogListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
