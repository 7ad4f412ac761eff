/*
 * Click handler that passes the activity's current search keyword to AppUtils.saveSearchedStation,
 * with the activity as context and true as the flag.
 */
package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;

final class NearestRoutesListener implements View.OnClickListener {
	
	
	final ZhanZhanParamActivity activity;
	
	
	NearestRoutesListener(ZhanZhanParamActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final void onClick(View arg0) {
		AppUtils.saveSearchedStation(activity,activity.currentKeyword, true);
	}
}
