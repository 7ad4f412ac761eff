/*
 * Go button for the browser: it hides the soft keyboard, moves focus to the WebView, and loads the
 * trimmed address the user typed. The address is kept in currentAddress so the page-finished
 * callback can save it to history.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class WebViewGoClickListener implements View.OnClickListener {

	final WebViewActivity activity;
	
	
	private WebViewGoClickListener(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	WebViewGoClickListener(WebViewActivity activity, byte b) {
		this(activity);
	}


	@Override
	public final void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
		
		activity.webView.requestFocusFromTouch();
		
		activity.currentAddress = activity.addressInput.getText().toString().trim();
		if ((activity.currentAddress.equals("")) || (activity.currentAddress.equals("http://"))) {
			Toast.makeText(activity, "请输入网址", Toast.LENGTH_SHORT).show();
			
			activity.currentAddress = "";
			return;
		}
		
		activity.webView.loadUrl(activity.currentAddress);
	}
}
