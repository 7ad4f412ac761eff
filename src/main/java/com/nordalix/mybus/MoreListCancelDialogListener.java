/*
 * Dialog button handler for MoreListActivity whose onClick is empty, so a press triggers no action
 * of its own.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class MoreListCancelDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final MoreListActivity activity;

	MoreListCancelDialogListener(MoreListActivity morelistactivity) {
		activity = morelistactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
