/*
 * View click handler for sharing the app: it first sends a keyword request built from the
 * friendshare string, then opens a text share.
 */
package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.utils.StationRequester;

final class ShareAppListener implements android.view.View.OnClickListener {
    final MainTabHostActivity activity;

    ShareAppListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        StationRequester requester = new StationRequester();
        requester.requestByKeyword(activity.getResources().getString(R.string.friendshare));
        // The share title is the app name followed by a fixed suffix, and the body comes from
        // buildInviteText for the current AppUtils.cityCode.
        AppUtils.shareText((new StringBuilder())
                .append(activity.getResources().getString(R.string.app_name))
                .append("\u5206\u4EAB").toString(), AppUtils.buildInviteText(activity, AppUtils.cityCode), activity);
    }
}
