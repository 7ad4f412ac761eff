/*
 * Touch listener that gives the WebView touch focus on any touch. It returns false, so the WebView
 * still handles the touch itself, for example scrolling or link taps.
 */
package com.nordalix.mybus;

import android.view.MotionEvent;
import android.view.View;

final class WebViewTouchListener implements View.OnTouchListener {

	final WebViewActivity activity;
	
	
	private WebViewTouchListener(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	WebViewTouchListener(WebViewActivity activity, byte b) {
		this(activity);
	}


	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		activity.webView.requestFocusFromTouch();
		return false;
	}
}
