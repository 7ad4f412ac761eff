/*
 * Click listener that passes the activity's rtime_zp view, not the clicked view, to
 * RTimeActivity.showPopup.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTimeZpListener implements View.OnClickListener {
	final RTimeActivity activity;

	RTimeZpListener(final RTimeActivity paramRTimeActivity) {
		this.activity = paramRTimeActivity;
	}

	public final void onClick(View paramView) {
		RTimeActivity.showPopup(this.activity,activity.findViewById(R.id.rtime_zp));
	}
}
