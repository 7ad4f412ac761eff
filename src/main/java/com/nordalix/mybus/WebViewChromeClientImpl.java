/*
 * Chrome client that passes a loading message with the percentage to the activity's trackUrl, then
 * passes the app name once loading reaches 100.
 */
package com.nordalix.mybus;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClientImpl extends WebChromeClient {
	
	
	final WebViewActivity activity;
	
	
	WebViewChromeClientImpl(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	
	public final void onProgressChanged(WebView view, int progress) {
		activity.trackUrl("页面加载中，请稍候..." + progress + "%");
		// Window progress runs from 0 to 10000, so the 0 to 100 progress is multiplied by 100; for
		// example, 42 becomes 4200.
		activity.setProgress(progress * 100);
		
		if (progress == 100) {
			activity.trackUrl(activity.getResources().getString(R.string.app_name));
		}
	}
}
