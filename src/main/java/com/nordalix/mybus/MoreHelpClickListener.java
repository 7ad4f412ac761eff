/*
 * Click handler that starts HelpActivity from its MoreActivity using an explicit intent, ignoring
 * which view was clicked.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class MoreHelpClickListener implements android.view.View.OnClickListener {

	final MoreActivity activity;

	MoreHelpClickListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, HelpActivity.class);
		activity.startActivity(intent);
	}
}
