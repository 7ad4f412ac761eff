/*
 * Dialog confirmation that resets both stored version strings to 0.0 and then asks the activity to
 * request data again, passing true.
 */
package com.nordalix.mybuswz.defines;

import android.content.DialogInterface;

final class ResetSettingsListener implements android.content.DialogInterface.OnClickListener {

	final BaseActivity activity;

	ResetSettingsListener(BaseActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppUtils.saveVersion(activity, "0.0");
		AppUtils.saveRouteVersion(activity, "0.0");
		activity.requestData(true);
	}
}
