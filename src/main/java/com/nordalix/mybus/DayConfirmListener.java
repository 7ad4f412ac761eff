/*
 * On confirming the weekday dialog, joins the labels of the checked rows into a comma-separated
 * string, stores it on the appointment through setWeekdays and refreshes the weekday text from the
 * formatted appointment.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class DayConfirmListener implements DialogInterface.OnClickListener{
	final AppointmentDetailActivity activity;

    DayConfirmListener(AppointmentDetailActivity paramAppointmentDetailActivity) {
        this.activity = paramAppointmentDetailActivity;
    }
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		for ( int i = 0 ; i < this.activity.weekdayNames.length ; i ++){  
			if ( this.activity.dialogList.getCheckedItemPositions().get(i) ) {
					// The comma is added only once the text is non-empty, so checked rows labelled
					// A and C yield "A,C" rather than ",A,C".
					if(this.activity.selectedDaysText.equals("")){
						this.activity.selectedDaysText = this.activity.dialogList.getAdapter().getItem(i) + "";
					}else{
						this.activity.selectedDaysText = this.activity.selectedDaysText + "," + this.activity.dialogList.getAdapter().getItem(i);
					}
			}
		}
		this.activity.setWeekdays(this.activity.selectedDaysText);
		this.activity.weekdayText.setText(AppointmentManageActivity.formatWeekdays(this.activity.appointment));
	}
}
