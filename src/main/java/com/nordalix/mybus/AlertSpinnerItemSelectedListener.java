/*
 * Reacts to the reminder-mode spinner. A newly chosen mode is stored in AppUtils.modeCodeB and
 * saved; choosing the mode already stored does nothing.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

/**
 * 提醒方式Spinner选择监听器
 */
final class AlertSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private final DistantAlertSettingActivity activity;

	AlertSpinnerItemSelectedListener(DistantAlertSettingActivity activty) {
		this.activity = activty;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Spinner spinner = (Spinner)arg0;
		// The selected item id is turned into text and parsed back as an int, so the mode number
		// equals the spinner item id.
		int mode = Integer.parseInt(new StringBuilder(String.valueOf(spinner.getSelectedItemId())).toString());
		if(mode != AppUtils.modeCodeB) {
			RTMapActivity.lastAlertBus = "-1";
			AppUtils.modeCodeB = mode;
			// Only mode 3 also stops the alarm in RTimeActivity.
			if(mode==3){
				RTimeActivity.stopAlarm();
			}
			PreParamStore.savePreParams(activity);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
