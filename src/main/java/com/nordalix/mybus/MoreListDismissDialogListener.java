/*
 * Dialog button handler that holds a MoreListActivity reference; onClick never reads it or either
 * argument.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class MoreListDismissDialogListener implements DialogInterface.OnClickListener {

	final MoreListActivity activity;

	MoreListDismissDialogListener(MoreListActivity morelistactivity) {
		activity = morelistactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		// 无需执行任何操作
	}
}
