/*
 * Click listener that hands the top map button's click to StationsResultActivity.openRealtimeMap,
 * which does all the work.
 */
package com.nordalix.mybus;

import android.view.View;

// 顶部地图按钮：打开实时地图
final class TopMapClickListener implements View.OnClickListener {
	final StationsResultActivity activity;

	TopMapClickListener(StationsResultActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.openRealtimeMap();
	}
}
