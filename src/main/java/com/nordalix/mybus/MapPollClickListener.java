package com.nordalix.mybus;

import android.view.View;

// 地图图标：实时站牌切换到地图页；线路信息打开实时地图
final class MapPollClickListener implements View.OnClickListener {
	final StationsResultActivity stationsActivity;
	final RTimeActivity rtimeActivity;

	MapPollClickListener(StationsResultActivity activity) {
		this.stationsActivity = activity;
		this.rtimeActivity = null;
	}

	MapPollClickListener(RTimeActivity activity) {
		this.stationsActivity = null;
		this.rtimeActivity = activity;
	}

	public final void onClick(View view) {
		if (stationsActivity != null) {
			stationsActivity.openRealtimeMap();
		} else {
			RTimeActivity.tabHost.setCurrentTab(1);
		}
	}
}
