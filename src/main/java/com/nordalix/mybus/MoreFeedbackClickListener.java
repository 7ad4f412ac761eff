/*
 * The action depends on AppUtils.cityCode, read at click time. For code "0592" it shows
 * MoreActivity's weibo menu. Any other code opens AppUtils.weiboUrl directly with a VIEW intent.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;

final class MoreFeedbackClickListener implements
		android.view.View.OnClickListener {

	final MoreActivity activity;

	MoreFeedbackClickListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(View view) {
		if (AppUtils.cityCode.equals("0592")) {  //厦门公交独有的
			MoreActivity.showWeiboMenu(activity);
		} else {
            Uri uri= Uri.parse(com.nordalix.mybuswz.defines.AppUtils.weiboUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
		}
	}
}
