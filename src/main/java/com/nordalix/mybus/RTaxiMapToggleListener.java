/*
 * Toggle button listener that calls locateGps on the taxi map activity each time it is clicked.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTaxiMapToggleListener implements View.OnClickListener {
	final RTaxiMapActivity activity;

	RTaxiMapToggleListener(final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	public final void onClick(View paramView) {
		this.activity.locateGps();
	}
}
