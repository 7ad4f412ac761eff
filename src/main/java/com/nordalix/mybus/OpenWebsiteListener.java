/*
 * View click handler that chooses how to open the city's link.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;

final class OpenWebsiteListener implements android.view.View.OnClickListener {
    final MainTabHostActivity activity;

    OpenWebsiteListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // For city code 0592, it shows a choice menu through showWeiboMenu; every other city opens
        // AppUtils.weiboUrl directly with a VIEW intent.
        if (AppUtils.cityCode.equals("0592")) {
            MainTabHostActivity.showWeiboMenu(activity);
        } else {
            Uri uri = Uri.parse(AppUtils.weiboUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
        }
    }
}
