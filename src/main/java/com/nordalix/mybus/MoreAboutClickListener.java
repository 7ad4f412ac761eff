/*
 * Click handler that opens AboutActivity from the MoreActivity it holds, using an explicit intent
 * built with setClass on every click.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class MoreAboutClickListener implements android.view.View.OnClickListener {

	final MoreActivity activity;

	MoreAboutClickListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, AboutActivity.class);
		activity.startActivity(intent);
	}
}
