/*
 * Share click handler. It calls requestByKeyword with the friendshare string resource. It then
 * passes AppUtils.shareText a title made of the app name plus a fixed suffix, and an invite text
 * built for AppUtils.cityCode.
 */
package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.utils.StationRequester;

final class MoreShareClickListener implements android.view.View.OnClickListener {

	final MoreActivity activity;

	MoreShareClickListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(View view) {
		StationRequester stationrequester = new StationRequester();
		stationrequester.requestByKeyword(activity.getResources().getString(R.string.friendshare));
		String s = activity.getResources().getString(R.string.app_name);
        AppUtils.shareText(s + "分享", AppUtils.buildInviteText(activity, AppUtils.cityCode), activity);

	}
}
