/*
 * Gesture callbacks for a MyLinearLayout: a press calls its onTouchDown, and horizontal scroll
 * distances go to its listener unless its touchFlag is set.
 */
package com.nordalix.mybuswz.defines;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LayoutGestureListener extends GestureDetector.SimpleOnGestureListener {
	final MyLinearLayout layout;

	LayoutGestureListener(MyLinearLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		layout.onTouchDown();
		return super.onDown(e);
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {

		if (!layout.touchFlag) {
			layout.listener.onScroll(distanceX);
		}

		// Returns true unless vertical travel dominates; distanceX 3 with distanceY 8 returns
		// false.
		return !(Math.abs(distanceY) > Math.abs(distanceX));
	}
}
