/*
 * Dialog click listener bound to an RTaxiMapActivity whose onClick takes no action, whatever
 * button index it receives.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RTaxiMapEmptyClickListener implements DialogInterface.OnClickListener {
	final RTaxiMapActivity activity;

	RTaxiMapEmptyClickListener(final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {

	}
}
