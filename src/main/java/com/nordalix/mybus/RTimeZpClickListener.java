/*
 * Click listener that calls RTimeActivity.showPopup with the activity and its rtime_zp view,
 * whichever view was clicked.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTimeZpClickListener implements View.OnClickListener {
	final RTimeActivity activity;

	RTimeZpClickListener(final RTimeActivity paramRTimeActivity) {
		this.activity = paramRTimeActivity;
	}

	public final void onClick(View paramView) {
        RTimeActivity.showPopup(this.activity,activity.findViewById(R.id.rtime_zp));
	}
}
