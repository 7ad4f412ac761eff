/*
 * On a dialog button press, starts MainTabHostActivity with flags and an OpenTabIndex extra, then
 * finishes RTimeActivity so that this screen closes.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;
import android.content.Intent;

final class GoHomeClickListener implements DialogInterface.OnClickListener {
	GoHomeClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, MainTabHostActivity.class);
		intent.addFlags(0x20000);
		intent.putExtra("OpenTabIndex", -2);
		activity.startActivity(intent);
		activity.finish();
	}

	final RTimeActivity activity;
}
