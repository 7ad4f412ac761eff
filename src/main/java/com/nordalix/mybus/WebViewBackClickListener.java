/*
 * Back button for the in-app browser: it moves the WebView back one page only when its history
 * allows it; otherwise the tap does nothing.
 */
package com.nordalix.mybus;

import android.view.View;

final class WebViewBackClickListener implements View.OnClickListener {

	final WebViewActivity activity;
	
	
	private WebViewBackClickListener(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	WebViewBackClickListener(WebViewActivity activity, byte b) {
		this(activity);
	}


	@Override
	public final void onClick(View arg0) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		}
	}
}
