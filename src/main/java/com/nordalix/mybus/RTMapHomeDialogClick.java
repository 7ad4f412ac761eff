/*
 * Dialog handler that calls a(false) on the map view and brings an existing main tab host to the
 * front with OpenTabIndex -2. It then finishes the map screen.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;
import android.content.Intent;

final class RTMapHomeDialogClick implements DialogInterface.OnClickListener {

	RTMapHomeDialogClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

	final RTMapActivity activity;

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

        activity.mapView.a(false);

		Intent intent = new Intent(activity, MainTabHostActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("OpenTabIndex", -2);
		activity.startActivity(intent);

		activity.finish();
	}
}
