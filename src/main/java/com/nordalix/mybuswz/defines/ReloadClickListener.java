/*
 * Dialog button listener that calls the bound activity's goHome method when clicked.
 */
package com.nordalix.mybuswz.defines;

import android.content.DialogInterface;

final class ReloadClickListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	ReloadClickListener(BaseActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.goHome();
	}
}
