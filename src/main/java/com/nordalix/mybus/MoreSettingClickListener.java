/*
 * Click handler that opens SettingActivity from the held MoreActivity, building a fresh explicit
 * intent on each click.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class MoreSettingClickListener implements android.view.View.OnClickListener {

	final MoreActivity activity;

	MoreSettingClickListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, SettingActivity.class);
		activity.startActivity(intent);
	}
}
