/*
 * Click handler that starts BusinessActivity from its MoreActivity.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class MoreBusinessClickListener implements android.view.View.OnClickListener {

	final MoreActivity activity;

	MoreBusinessClickListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, BusinessActivity.class);
		// addFlags ORs flag value 131072 into the intent's flags and keeps any flags already set.
		intent.addFlags(131072);
		activity.startActivity(intent);
	}
}
