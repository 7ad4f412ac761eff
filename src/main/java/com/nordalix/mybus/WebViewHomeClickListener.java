/*
 * Home button: it brings the main tab activity to the front, reusing an existing instance in the
 * task through FLAG_ACTIVITY_REORDER_TO_FRONT, then finishes the browser so it does not stay on
 * the back stack.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class WebViewHomeClickListener implements View.OnClickListener {

	final WebViewActivity activity;
	
	
	private WebViewHomeClickListener(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	WebViewHomeClickListener(WebViewActivity activity, byte b) {
		this(activity);
	}


	@Override
	public final void onClick(View view) {
		Intent mainIntent = new Intent(activity, MainTabHostActivity.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		
		activity.startActivity(mainIntent);
		activity.finish();
	}
}
