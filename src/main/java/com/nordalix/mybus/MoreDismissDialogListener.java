/*
 * Dialog button handler with an empty onClick; it keeps a MoreActivity reference but never uses
 * it.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class MoreDismissDialogListener implements DialogInterface.OnClickListener {

	final MoreActivity activity;

	MoreDismissDialogListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		// 无需执行任何操作
	}
}
