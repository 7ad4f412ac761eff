/*
 * Dialog button handler that opens MainTabHostActivity with the extra OpenTabIndex set to -2, then
 * finishes MapSearchActivity. The parent activity is the intent's context when one exists;
 * otherwise the activity itself is.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.DialogInterface;
import android.content.Intent;

import com.nordalix.mybus.MainTabHostActivity;

final class ReturnToTabHostListener implements DialogInterface.OnClickListener {
    final MapSearchActivity activity;

    ReturnToTabHostListener(final MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final Intent intent = new Intent(activity.getParent() == null ? activity : activity.getParent(), MainTabHostActivity.class);
		intent.addFlags(0x00020000);
		intent.putExtra("OpenTabIndex", -2);
		activity.startActivity(intent);
		activity.finish();
	}
}
