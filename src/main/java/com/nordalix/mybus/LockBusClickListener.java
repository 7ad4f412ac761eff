/*
 * Click handler that returns the bus number chosen in LockBusNumberActivity.
 */
package com.nordalix.mybus;

import android.view.View;

final class LockBusClickListener implements View.OnClickListener {

	final LockBusNumberActivity activity;

	LockBusClickListener(LockBusNumberActivity activity) {
		this.activity = activity;
	}

	/**
	 * Acts only when busNumbers holds exactly one entry; null, empty or multiple entries are
	 * ignored, so two numbers return nothing.
	 */
	@Override
	public final void onClick(View source) {

		if (activity.busNumbers == null || activity.busNumbers.length != 1) {
			return;
		}

		String lineNumber = activity.busNumbers[0];

		LockBusNumberActivity.returnSelectedBus(activity, lineNumber);
	}

}
