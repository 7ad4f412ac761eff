/*
 * Spinner listener that stores the picked item id as AppUtils.statusCodeC and saves it with
 * PreParamStore, but only when the id differs from the stored value.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

final class RTimeSpinnerModeListener implements
		AdapterView.OnItemSelectedListener {
	final RTimeActivity activity;

	RTimeSpinnerModeListener(final RTimeActivity paramRTimeActivity) {
		this.activity = paramRTimeActivity;
	}

	public final void onItemSelected(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// lastAlertStation is reset on every selection, even one that leaves statusCodeC
		// unchanged.
		RTimeActivity.lastAlertStation = "-1";
		Spinner localSpinner = (Spinner) paramAdapterView;
		int i = Integer.parseInt(new StringBuilder(String.valueOf(localSpinner
				.getSelectedItemId())).toString());

		if (i != AppUtils.statusCodeC) {
			AppUtils.statusCodeC = i;
			// Item id 3 also calls stopAlarm before the new value is saved.
			if (AppUtils.statusCodeC == 3)
				RTimeActivity.stopAlarm();
			PreParamStore.savePreParams(this.activity);
		}
	}

	public final void onNothingSelected(AdapterView<?> paramAdapterView) {
	}
}
