/*
 * Spinner listener that calls RTimeActivity.doSelectStation with the picked item id when that id
 * differs from the current line's remark minus one.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class RTimeIntervalSpinnerListener implements
		AdapterView.OnItemSelectedListener {
	final RTimeActivity activity;

	RTimeIntervalSpinnerListener(final RTimeActivity paramRTimeActivity) {
		this.activity = paramRTimeActivity;
	}

	public final void onItemSelected(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		try {
			Spinner localSpinner = (Spinner) paramAdapterView;
			// The long item id is turned into text and parsed back as an int, so an id outside int
			// range throws and is swallowed below.
			int i = Integer.parseInt(new StringBuilder(String.valueOf(localSpinner
					.getSelectedItemId())).toString());
			// The remark is compared minus one, e.g. remark "5" matches item id 4 and no call is
			// made. A non-numeric remark or a null line throws, and the selection is silently
			// ignored.
			if (i != Integer.parseInt(RTimeActivity.currentBusLine.getRemark()) - 1)
				RTimeActivity.doSelectStation(this.activity, i, true);
		} catch (Exception localException) {
		}
	}

	public final void onNothingSelected(AdapterView<?> paramAdapterView) {
	}
}
