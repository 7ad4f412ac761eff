/*
 * WebView client for the browser activity. In login mode, every loaded resource URL and finished
 * page URL goes to handleLoginUrl. Otherwise, the URL of a finished page is cached in one of two
 * static fields chosen by the home URL, and a typed address is saved to history once. Every link
 * is loaded in this same WebView.
 */
package com.nordalix.mybus;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordalix.mybuswz.defines.AppUtils;

final class WebViewClientImpl extends WebViewClient {
	
	
	final WebViewActivity activity;
	
	
	WebViewClientImpl(WebViewActivity activity) {
		super();
		this.activity = activity;
	}


	public final void onLoadResource(final WebView view, String resId) {
		if (activity.guangXiLogin) {
			WebViewActivity.handleLoginUrl(activity, resId, "onLoadResource:");
		}
		super.onLoadResource(view, resId);
	}

	
	public final void onPageFinished(WebView view, String resId) {
		try {
			if (activity.guangXiLogin) {
				WebViewActivity.handleLoginUrl(activity, resId, "onPageFinished:");
			} else {
				if (activity.homeUrl.equalsIgnoreCase(AppUtils.qqTag)) {
					WebViewActivity.cachedUrl = resId;
				} else if (activity.homeUrl.equalsIgnoreCase(AppUtils.appUrlTag)) {
					WebViewActivity.cachedUrlAlt = resId;
				}
				
				// Clearing the address after it is saved means later pages that finish, such as
				// followed links, do not save it again.
				if (!activity.currentAddress.equals("")) {
					WebViewActivity.saveAddressHistory(activity);
					activity.currentAddress = "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onPageFinished(view, resId);
	}

	
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		System.out.println("ERROR:" + failingUrl);
		
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps navigation inside this WebView rather than
		// passing it to another app.
		view.loadUrl(url);
		
		return true;
	}
}
