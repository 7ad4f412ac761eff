/*
 * Dialog button listener whose handler is empty, so clicking it performs no action.
 */
package com.nordalix.mybuswz.defines;

import android.content.DialogInterface;

final class SilentClickListener implements android.content.DialogInterface.OnClickListener {

	final BaseActivity activity;

	SilentClickListener(BaseActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
