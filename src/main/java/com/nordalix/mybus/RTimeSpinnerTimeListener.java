/*
 * Spinner listener that stores the picked item id plus one as AppUtils.modeCodeA when it changes.
 * It then saves the value with PreParamStore and shows the item's text in a long toast.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

final class RTimeSpinnerTimeListener implements
		AdapterView.OnItemSelectedListener {
	final RTimeActivity activity;

	RTimeSpinnerTimeListener(final RTimeActivity paramRTimeActivity) {
		this.activity = paramRTimeActivity;
	}

	public final void onItemSelected(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// lastAlertStation is reset on every selection, before the change check.
		RTimeActivity.lastAlertStation = "-1";
		Spinner localSpinner = (Spinner) paramAdapterView;
		// Item ids start at 0 while modeCodeA runs one higher, e.g. the first item (id 0) stores
		// 1.
		int i = Integer.parseInt(new StringBuilder(String.valueOf(localSpinner
				.getSelectedItemId())).toString()) + 1;

		if (i != AppUtils.modeCodeA) {
			AppUtils.modeCodeA = i;
			PreParamStore.savePreParams(this.activity);
			AppUtils.showLongToast(this.activity, localSpinner
					.getSelectedItem().toString());
		}
	}

	public final void onNothingSelected(AdapterView<?> paramAdapterView) {
	}
}
