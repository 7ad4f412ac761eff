/*
 * Touch listener for the end field: it focuses the field and opens its suggestion drop-down.
 */
package com.nordalix.mybus;

import android.view.MotionEvent;
import android.view.View;

final class EndTouchListener implements View.OnTouchListener {
	
	
	final ZhanZhanParamActivity activity;
	
	
	
	EndTouchListener(ZhanZhanParamActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		activity.endText.requestFocus();
		activity.endText.showDropDown();
		// Returning false leaves the touch unconsumed, so the field's own touch handling still
		// runs after the drop-down opens.
		return false;
	}
}
