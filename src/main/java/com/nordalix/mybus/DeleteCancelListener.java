/*
 * Dialog button handler with an empty body; choosing that button takes no action on the
 * appointment or the activity.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class DeleteCancelListener implements android.content.DialogInterface.OnClickListener{
	
	final AppointmentDetailActivity activity;

	DeleteCancelListener(AppointmentDetailActivity paramAppointmentDetailActivity) {
        this.activity = paramAppointmentDetailActivity;
    }
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
