/*
 * Home button listener that calls mapView.a(false), sets the finished flag and runs onClear. It
 * then starts MainTabHostActivity with flag 131072 added to the intent.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class RTaxiMapHomeListener implements View.OnClickListener {
	final RTaxiMapActivity activity;

	RTaxiMapHomeListener(final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	public final void onClick(View paramView) {
		this.activity.mapView.a(false);
		this.activity.finished = true;
		this.activity.onClear();
		Intent intent = new Intent(this.activity, MainTabHostActivity.class);
		intent.addFlags(131072);
		this.activity.startActivity(intent);
	}
}
