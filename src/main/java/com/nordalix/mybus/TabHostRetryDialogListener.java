/*
 * Dialog button handler that calls MainTabHostActivity.exitApp when clicked, the same step
 * TabHostRefreshRunnable runs.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class TabHostRetryDialogListener implements
		DialogInterface.OnClickListener {

	final MainTabHostActivity activity;

	TabHostRetryDialogListener(MainTabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		MainTabHostActivity.exitApp(this.activity);
	}
}
