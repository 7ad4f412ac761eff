/*
 * Touch listener that turns off tracking when the map is dragged or a press lasts over one second,
 * switching the track button to its not-tracking image. Every event is then passed to the
 * activity's gesture detector, whose result is returned.
 */
package com.nordalix.mybus;

import android.view.MotionEvent;
import android.view.View;

final class RTMapTouchListener implements View.OnTouchListener {

	RTMapTouchListener(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

	final RTMapActivity activity;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.touchDownTime = System.currentTimeMillis();
		}		

		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.touchUpTime = System.currentTimeMillis();
			// Example: down at 0 ms and up at 1500 ms gives 1500 > 1000, so tracking stops; a 400
			// ms tap leaves it on.
			if (activity.touchUpTime - activity.touchDownTime > 1000) {
				activity.tracking = false;
				activity.trackButton.setImageResource(R.drawable.direct_not_track_bus);
			}

		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			activity.tracking = false;
			activity.trackButton.setImageResource(R.drawable.direct_not_track_bus);
		}
		
		return activity.gestureDetector.onTouchEvent(event);
	}
}
