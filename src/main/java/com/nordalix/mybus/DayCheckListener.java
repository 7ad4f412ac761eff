/*
 * Weekday dialog check callback that does nothing per toggle; DayConfirmListener reads the checked
 * positions from the dialog list instead.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class DayCheckListener implements DialogInterface.OnMultiChoiceClickListener {
	final AppointmentDetailActivity activity;

    DayCheckListener(AppointmentDetailActivity paramAppointmentDetailActivity) {
        this.activity = paramAppointmentDetailActivity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
	}

}
