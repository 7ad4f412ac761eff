/*
 * Opens RTimeActivity's station map at the current bus line's station, whose number is kept
 * 1-based in the line's remark.
 */
package com.nordalix.mybus;

import android.view.View;

final class PreviousStationClickListener implements View.OnClickListener {
	private PreviousStationClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	PreviousStationClickListener(RTimeActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		// RTimeLoadRunnable stores the remark as index plus one, so subtracting one gives the
		// 0-based index, e.g. "5" gives 4. A non-numeric remark throws NumberFormatException.
		int nStationIndex = Integer.parseInt(RTimeActivity.currentBusLine.getRemark()) - 1;
		activity.openStationMap(nStationIndex);
	}

	final RTimeActivity activity;
}
