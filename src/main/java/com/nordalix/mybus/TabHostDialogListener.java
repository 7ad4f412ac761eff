/*
 * Dialog button handler for MainTabHostActivity whose click does nothing and changes no state.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class TabHostDialogListener implements DialogInterface.OnClickListener {

	final MainTabHostActivity activity;

	TabHostDialogListener(MainTabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
	}
}
