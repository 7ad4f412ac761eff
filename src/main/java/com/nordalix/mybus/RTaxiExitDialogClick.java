/*
 * Dialog listener that finishes the taxi map activity when clicked, whatever button index is
 * passed.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RTaxiExitDialogClick implements DialogInterface.OnClickListener {

	RTaxiExitDialogClick(RTaxiMapActivity taxiMapActivity) {
        this.activity = taxiMapActivity;
    }

	final RTaxiMapActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
