/*
 * Dialog button handler for MainTabHostActivity whose click does nothing and changes no state.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class TabHostCancelDialogListener implements
		DialogInterface.OnClickListener {

	final MainTabHostActivity activity;

	TabHostCancelDialogListener(MainTabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
	}
}
