/*
 * Opens the appointment time screen with the appointment serialized under "AppointmentItem", using
 * request code 1 for the returned result.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class TimeClickListener implements View.OnClickListener {
	
	final AppointmentDetailActivity activity;

	TimeClickListener(AppointmentDetailActivity paramAppointmentDetailActivity) {
        this.activity = paramAppointmentDetailActivity;
    }
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("AppointmentItem", this.activity.appointment.toBytes());
		intent.setClass(this.activity, AppointmentTimeActivity.class);
		this.activity.startActivityForResult(intent, 1);
	}

}
