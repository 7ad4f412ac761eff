/*
 * Records the text of whichever spinner entry the user picks into the owning advice screen's
 * adviceType field, where the screen can read it later.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class AdviceSpinnerListener implements AdapterView.OnItemSelectedListener 
{
	final AdviceActivity activity;
	AdviceSpinnerListener( AdviceActivity owner )
	{
		this.activity = owner;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
	{
		Spinner aSpin = (Spinner) parent;
		// The value is the selected item's string, not its position, and when nothing is selected
		// the last recorded value stays in place.
		String strSelected = aSpin.getSelectedItem().toString();
		activity.adviceType = strSelected;
	}

	public final void onNothingSelected(AdapterView<?> parent) {}
}
