/*
 * Spinner callback that picks one stop out of the appointment's end-stop text and stores it,
 * trimmed, as the start stop.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.nordalix.mybuswz.defines.DisplayConfig;

final class StationSelectListener implements AdapterView.OnItemSelectedListener {
	
	final AppointmentDetailActivity activity;

    StationSelectListener(AppointmentDetailActivity paramAppointmentDetailActivity) {
        this.activity = paramAppointmentDetailActivity;
    }

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		Spinner spinner = (Spinner)parent;  
		String selectedItem = spinner.getSelectedItemId() + "";
		int pos = Integer.parseInt(selectedItem);
		String stationText = this.activity.appointment.getEndStop();
		// Stops are split on DisplayConfig.separator and indexed by the selected id, so the
		// spinner rows must follow the order of these pieces; with a comma separator, id 1 on "A,
		// B, C" gives "B", and an id past the last piece throws.
		String[] stations = stationText.split(DisplayConfig.separator);
		this.activity.appointment.setStartStop(stations[pos].trim());
		System.out.println(this.activity.appointment.getStartStop());
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
