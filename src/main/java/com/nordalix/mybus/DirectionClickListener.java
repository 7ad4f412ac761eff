/*
 * Sends taps on the direction icon to StationsResultActivity.onDataReady and does nothing else.
 */
package com.nordalix.mybus;

import android.view.View;

// 方向图标：反向查询
final class DirectionClickListener implements View.OnClickListener {
	final StationsResultActivity activity;

	DirectionClickListener(StationsResultActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.onDataReady();
	}
}
