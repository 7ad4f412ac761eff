/*
 * Switch callback that maps the checked state onto the appointment type: checked stores 0,
 * unchecked stores 1.
 */
package com.nordalix.mybus;

import android.widget.CompoundButton;

final class StatusChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	final AppointmentDetailActivity activity;

    StatusChangeListener(AppointmentDetailActivity paramAppointmentDetailActivity) {
        this.activity = paramAppointmentDetailActivity;
    }
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int flag = 0;
		if (isChecked){
			flag = 0;
		}
		else{
			flag = 1;
		}

		// The type is written on every toggle, even when the value does not change.
		this.activity.appointment.setType(flag);
	}

}
