/*
 * Dialog button listener whose onClick body is empty, so a press runs no code of its own.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	DismissClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

	final RTimeActivity activity;
}
