/*
 * Touch listener for the start field: it focuses the field and opens its suggestion drop-down.
 */
package com.nordalix.mybus;

import android.view.MotionEvent;
import android.view.View;

final class StartTouchListener implements View.OnTouchListener {
	
	
	final ZhanZhanParamActivity activity;
	
	
	
	StartTouchListener(ZhanZhanParamActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		activity.startText.requestFocus();
		activity.startText.showDropDown();
		// Returning false leaves the touch unconsumed, so the field still places the cursor and
		// handles the touch as usual.
		return false;
	}
}
