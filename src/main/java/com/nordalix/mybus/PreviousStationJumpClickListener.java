/*
 * Scrolls RTimeActivity's station strip to the current line's station by turning the 1-based
 * remark into a 0-based index, e.g. "3" gives 2.
 */
package com.nordalix.mybus;

import android.view.View;

final class PreviousStationJumpClickListener implements View.OnClickListener {
	private PreviousStationJumpClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	PreviousStationJumpClickListener(RTimeActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		RTimeActivity.doScrollToStation(this.activity, Integer.parseInt(RTimeActivity.currentBusLine.getRemark()) - 1);
	}

	final RTimeActivity activity;
}
