/*
 * Click handler for the search control; it makes the same AppointmentDetailActivity.searchRoute
 * call that the keyboard search action triggers.
 */
package com.nordalix.mybus;

import android.view.View;

final class SearchRouteClickListener implements View.OnClickListener {
	
	final AppointmentDetailActivity activity;

    SearchRouteClickListener(AppointmentDetailActivity paramAppointmentDetailActivity) {
        this.activity = paramAppointmentDetailActivity;
    }
	@Override
	public final void onClick(View v) {
		AppointmentDetailActivity.searchRoute(this.activity);
	}

}
