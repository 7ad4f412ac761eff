/*
 * Dialog button listener that starts SelectCityActivity from the bound activity, with a
 * DirectChangeCity boolean extra set to true.
 */
package com.nordalix.mybuswz.defines;

import android.content.DialogInterface;
import android.content.Intent;

import com.nordalix.mybus.SelectCityActivity;

final class ChangeCityListener implements android.content.DialogInterface.OnClickListener {

	final BaseActivity activity;

	ChangeCityListener(BaseActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity, SelectCityActivity.class);
		// Extras are looked up by this exact key string on the receiving side.
		intent.putExtra("DirectChangeCity", true);
		activity.startActivity(intent);
	}
}
