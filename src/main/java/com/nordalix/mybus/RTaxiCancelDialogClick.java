/*
 * Dialog listener for the taxi map screen whose onClick is empty; it keeps the activity reference
 * but never uses it.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RTaxiCancelDialogClick implements DialogInterface.OnClickListener {

	RTaxiCancelDialogClick(RTaxiMapActivity taxiMapActivity) {
        this.activity = taxiMapActivity;
    }

	final RTaxiMapActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
