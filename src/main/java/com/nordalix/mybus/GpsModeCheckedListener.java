/*
 * Checked-change listener bound to a GPSModeActivity; a change of radio selection triggers no
 * action here.
 */
package com.nordalix.mybus;

import android.widget.RadioGroup;

final class GpsModeCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	final GPSModeActivity gpsModeActivity;

	GpsModeCheckedListener(GPSModeActivity activity)
	{
		gpsModeActivity = activity;
	}

	public final void onCheckedChanged(RadioGroup radioGroup, int paramInt)
	{
	}
}
