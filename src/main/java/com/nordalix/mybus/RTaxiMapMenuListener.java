/*
 * Menu button listener that opens the activity's options menu through openOptionsMenu when tapped.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTaxiMapMenuListener implements View.OnClickListener {
	final RTaxiMapActivity activity;

	RTaxiMapMenuListener(final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	public final void onClick(View paramView) {
		this.activity.openOptionsMenu();
	}
}
