/*
 * Click listener that forwards each click to StationsResultActivity.onDataReady. The
 * package-visible constructor delegates to the private one, which only stores the activity.
 */
package com.nordalix.mybus;

import android.view.View;

// "反向"按钮
final class TopRightClickListener implements View.OnClickListener {
	final StationsResultActivity activity;

	private TopRightClickListener(StationsResultActivity activity) {
		this.activity = activity;
	}

	TopRightClickListener(StationsResultActivity activity, byte marker) {
		this(activity);
	}

	public final void onClick(View view) {
		activity.onDataReady();
	}
}
