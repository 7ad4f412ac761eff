/*
 * Dialog button listener with an empty body. Declining to leave the taxi screen changes nothing in
 * TaxiActivity.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

/**
 * 不退出的士界面
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {

	final TaxiActivity activity;

	ExitCancelListener(TaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
