/*
 * Search button listener on the taxi map that opens PoiSearchActivity with a plain intent, passing
 * no extras and not waiting for a result.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

import com.nordalix.mybuswz.mapsearch.PoiSearchActivity;

final class RTaxiMapPoiSearchListener implements View.OnClickListener {
	final RTaxiMapActivity activity;

	RTaxiMapPoiSearchListener(
			final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity, PoiSearchActivity.class);
		this.activity.startActivity(localIntent);
	}
}
