/*
 * Dialog listener that holds the taxi map activity but does nothing when clicked.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RTaxiNoOpDialogClick implements DialogInterface.OnClickListener {

	RTaxiNoOpDialogClick(RTaxiMapActivity taxiMapActivity) {
        this.activity = taxiMapActivity;
    }

	final RTaxiMapActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
