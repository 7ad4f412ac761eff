/*
 * Delete control click handler that only forwards to AppointmentDetailActivity.deleteAppointment
 * with its stored activity.
 */
package com.nordalix.mybus;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener{
	final AppointmentDetailActivity activity;

    DeleteClickListener(AppointmentDetailActivity paramAppointmentDetailActivity) {
        this.activity = paramAppointmentDetailActivity;
    }
	@Override
	public final void onClick(View v) {
		AppointmentDetailActivity.deleteAppointment(this.activity);
	}

}
