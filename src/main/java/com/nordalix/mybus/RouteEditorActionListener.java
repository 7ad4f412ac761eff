/*
 * Keyboard action handler that starts the route search when the IME search action fires.
 */
package com.nordalix.mybus;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class RouteEditorActionListener implements TextView.OnEditorActionListener {
	final AppointmentDetailActivity activity;

    RouteEditorActionListener(AppointmentDetailActivity paramAppointmentDetailActivity) {
        this.activity = paramAppointmentDetailActivity;
    }

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH){
			AppointmentDetailActivity.searchRoute(this.activity);
			result = true;
		}
		// True only for the search action marks it consumed; every other action returns false so
		// the default handling still applies.
		return result;
	}
}
