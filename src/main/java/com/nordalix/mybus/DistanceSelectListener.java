/*
 * Spinner callback that writes the chosen row into the appointment's level as a 1-based value.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class DistanceSelectListener implements AdapterView.OnItemSelectedListener {
	
	final AppointmentDetailActivity activity;

    DistanceSelectListener(AppointmentDetailActivity paramAppointmentDetailActivity) {
        this.activity = paramAppointmentDetailActivity;
    }

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		Spinner spinner = (Spinner)parent;  
		String selectedItem = spinner.getSelectedItemId() + "";
		// The selected item id is turned into a string and parsed back to an int; for an adapter
		// whose ids equal positions, row 0 gives level 1 and row 2 gives level 3.
		int pos = Integer.parseInt(selectedItem);
		this.activity.appointment.setLevel(pos + 1);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}

}
