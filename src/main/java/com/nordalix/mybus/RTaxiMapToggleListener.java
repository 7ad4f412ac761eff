package com.nordalix.mybus;

import android.view.View;

final class RTaxiMapToggleListener implements View.OnClickListener {
	final RTaxiMapActivity activity;

	private RTaxiMapToggleListener(final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	public final void onClick(View paramView) {
		this.activity.locateGps();
	}
}
