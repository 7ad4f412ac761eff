/*
 * Dialog handler that calls a(false) on the taxi map view and brings an existing main tab host to
 * the front with OpenTabIndex -2. It then finishes the taxi screen.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;
import android.content.Intent;

final class RTaxiHomeDialogClick implements DialogInterface.OnClickListener {

	RTaxiHomeDialogClick(RTaxiMapActivity taxiMapActivity) {
        this.activity = taxiMapActivity;
    }

	final RTaxiMapActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {

        activity.mapView.a(false);

		Intent intent = new Intent(activity, MainTabHostActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("OpenTabIndex", -2);
		activity.startActivity(intent);

		activity.finish();
	}
}
