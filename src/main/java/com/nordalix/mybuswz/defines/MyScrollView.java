/*
 * ScrollView without fading edges that intercepts a touch event only when ScrollView itself would
 * and the GestureDetector built on ScrollGestureListener also returns true; because &&
 * short-circuits, the detector sees only events the base class already wants.
 */
package com.nordalix.mybuswz.defines;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	private GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener(this));

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event)
				&& gestureDetector.onTouchEvent(event);
	}
}
