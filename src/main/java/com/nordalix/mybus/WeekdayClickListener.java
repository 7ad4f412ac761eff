/*
 * Click handler for the weekday field that opens the activity's day-selection dialog through
 * showDayDialog.
 */
package com.nordalix.mybus;

import android.view.View;

final class WeekdayClickListener implements View.OnClickListener {
	
	final AppointmentDetailActivity activity;

	WeekdayClickListener(AppointmentDetailActivity paramAppointmentDetailActivity) {
        this.activity = paramAppointmentDetailActivity;
    }

	@Override
	public final void onClick(View v) {
		activity.showDayDialog();
	}

}
