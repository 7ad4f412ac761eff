/*
 * Route button listener that calls showRoute on the taxi map activity captured at construction.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTaxiMapRouteListener implements View.OnClickListener {
	final RTaxiMapActivity activity;

	RTaxiMapRouteListener(final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	public final void onClick(View paramView) {
		this.activity.showRoute();
	}
}
