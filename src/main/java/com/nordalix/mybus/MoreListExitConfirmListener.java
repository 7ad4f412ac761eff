/*
 * Dialog button handler that hands its MoreListActivity to MainTabHostActivity.exitApp whenever
 * any button of the dialog is pressed.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class MoreListExitConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	final MoreListActivity activity;

	MoreListExitConfirmListener(MoreListActivity morelistactivity) {
		activity = morelistactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		MainTabHostActivity.exitApp(activity);	
	}
}
