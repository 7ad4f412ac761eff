/*
 * Dialog listener that calls callSelectedTaxi on the taxi map activity, whatever button index is
 * passed.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RTaxiRetryDialogClick implements DialogInterface.OnClickListener {

	RTaxiRetryDialogClick(RTaxiMapActivity taxiMapActivity) {
        this.activity = taxiMapActivity;
    }

	final RTaxiMapActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
        activity.callSelectedTaxi();
	}
}
