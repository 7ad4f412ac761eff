/*
 * Dismisses the station popup when a touch on its content view is released above the top edge of
 * station_popup_view, and always consumes the touch.
 */
package com.nordalix.mybuswz.utils;

import android.view.MotionEvent;
import android.view.View;

import com.nordalix.mybus.R;

final class StationPopupTouchListener implements android.view.View.OnTouchListener {
	final StationPopup popup;

	StationPopupTouchListener(StationPopup popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		View popupView = popup.contentView.findViewById(R.id.station_popup_view);
		int height = popupView.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
			popup.dismiss();
		}
		return true;
	}
}
