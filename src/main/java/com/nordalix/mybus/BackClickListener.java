/*
 * Back-button handler for the appointment detail screen: asks for discard confirmation when there
 * are unsaved changes, otherwise closes the screen.
 */
package com.nordalix.mybus;

import android.view.View;

final class BackClickListener implements View.OnClickListener{
	
	final AppointmentDetailActivity activity;

	private BackClickListener(AppointmentDetailActivity paramAppointmentDetailActivity){
        this.activity = paramAppointmentDetailActivity;
    }

	/**
	 * The byte argument is never read; this overload only forwards to the private constructor.
	 */
	BackClickListener(AppointmentDetailActivity paramAppointmentDetailActivity, byte ignored){
        this(paramAppointmentDetailActivity);
    }

	@Override
	public final void onClick(View v) {
		if (this.activity.isModified()){
			AppointmentDetailActivity.confirmDiscard(this.activity, 2);
		}else
			this.activity.finish();
	}

}
