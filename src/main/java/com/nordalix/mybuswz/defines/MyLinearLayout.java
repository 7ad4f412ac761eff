/*
 * Runs every touch through a GestureDetector, then returns the detector's result from
 * onInterceptTouchEvent, so once LayoutGestureListener claims a gesture the layout takes the touch
 * stream from its children. Every ACTION_UP calls listener.onScrollEnd, so setListener must be
 * called before any touch arrives. touchFlag is set by onTouchDown and cleared in onTouchEvent.
 */
package com.nordalix.mybuswz.defines;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
	private GestureDetector gestureDetector;
	boolean touchFlag = false;
	private boolean gestureConsumed;
	public ScrollListener listener;

	public MyLinearLayout(Context context) {
		super(context);
		gestureDetector = new GestureDetector(new LayoutGestureListener(this));
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(new LayoutGestureListener(this));
	}

	// 按下时先让子视图处理，横向滑动被拦截后（onTouchEvent）才移动面板
	final void onTouchDown() {
		touchFlag = true;
	}

	public final void setListener(ScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Runs before super.dispatchTouchEvent, because the base dispatch calls
		// onInterceptTouchEvent, which must see this event's result.
		gestureConsumed = gestureDetector.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			listener.onScrollEnd();
		}
		return super.dispatchTouchEvent(ev);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// The base result is discarded; only the detector decides whether to intercept.
		super.onInterceptTouchEvent(event);
		return gestureConsumed;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchFlag = false;
		return super.onTouchEvent(event);

	}
}
