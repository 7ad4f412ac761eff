/*
 * Dialog button listener that sets the search activity's cancelled flag, so the running read does
 * not post its result.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {

	final ZhanZhanParamActivity activity;
	
	
	CancelListener(ZhanZhanParamActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		activity.cancelled = true;
	}
}
