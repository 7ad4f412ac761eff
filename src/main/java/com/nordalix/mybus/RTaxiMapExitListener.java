/*
 * Exit button listener for the taxi map that sets the finished flag, runs onClear and then closes
 * the screen with finish().
 */
package com.nordalix.mybus;

import android.view.View;

final class RTaxiMapExitListener implements View.OnClickListener {
	final RTaxiMapActivity activity;

	RTaxiMapExitListener(final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	public final void onClick(View paramView) {
		// The flag is set first, so it is already true while onClear and finish run.
		this.activity.finished = true;
		this.activity.onClear();
		this.activity.finish();
	}
}
