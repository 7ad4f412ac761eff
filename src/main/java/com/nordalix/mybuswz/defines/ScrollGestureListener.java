/*
 * Gesture listener for a MyScrollView that reports a scroll as handled only when it is mainly
 * vertical.
 */
package com.nordalix.mybuswz.defines;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	final MyScrollView scrollView;

	ScrollGestureListener(MyScrollView scrollView) {
		super();
		this.scrollView = scrollView;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// Example: distanceY 8 with distanceX 3 gives true.
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
