/*
 * Dialog button handler that passes its MoreActivity to MainTabHostActivity.exitApp, regardless of
 * which button index arrives.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class MoreExitConfirmListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	MoreExitConfirmListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		MainTabHostActivity.exitApp(activity);
	}
}
