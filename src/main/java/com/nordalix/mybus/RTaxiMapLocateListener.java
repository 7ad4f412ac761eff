/*
 * Locate button listener that calls locateUserPoint on the taxi map activity captured at
 * construction.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTaxiMapLocateListener implements View.OnClickListener {
	final RTaxiMapActivity activity;

	RTaxiMapLocateListener(final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	public final void onClick(View paramView) {
		this.activity.locateUserPoint();
	}
}
