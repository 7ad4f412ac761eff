/*
 * Click handler that opens the browser activity's options menu from an on-screen button; it keeps
 * only the activity reference.
 */
package com.nordalix.mybus;

import android.view.View;

final class WebViewMenuClickListener implements View.OnClickListener {
	
	
	final WebViewActivity activity;
	
	
	
	private WebViewMenuClickListener(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	WebViewMenuClickListener(WebViewActivity activity, byte b) {
		this(activity);
	}



	@Override
	public final void onClick(View arg0) {
		activity.openOptionsMenu();
	}
}
