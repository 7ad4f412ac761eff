/*
 * Forwards the hour and minute chosen in the time picker to AppointmentTimeActivity.setTime, which
 * writes them into the slot being edited.
 */
package com.nordalix.mybus;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * 时间选择器选定时间后写入预约时间
 */
final class AppointmentTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	private final AppointmentTimeActivity activity;

	AppointmentTimeSetListener(AppointmentTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		activity.setTime(hourOfDay, minute);
	}
}
