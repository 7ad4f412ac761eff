/*
 * Records the selected tab in RTimeActivity.currentTabTag, which RTimeLoadRunnable reads when
 * counting errors. Choosing map also rebroadcasts route info, and other tab ids leave the tag
 * unchanged.
 */
package com.nordalix.mybus;

import android.widget.TabHost;

final class RTimeTabChangeListener implements TabHost.OnTabChangeListener {

	RTimeTabChangeListener(RTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabChanged(String tabId) {
		if (tabId.equals("zhanpai")) {
			RTimeActivity.currentTabTag = "zhanpai";
		} else if (tabId.equals("map")) {
			RTimeActivity.currentTabTag = "map";
			RTimeActivity.broadcastRouteInfo(activity);
		}
	}

	final RTimeActivity activity;
}
