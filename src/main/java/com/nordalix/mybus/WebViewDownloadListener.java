/*
 * Download listener for WebViewActivity. It hands every download link to the system as an
 * ACTION_VIEW intent on the URL, started from the activity.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class WebViewDownloadListener implements DownloadListener {

	final WebViewActivity activity;
	
	
	private WebViewDownloadListener(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	WebViewDownloadListener(WebViewActivity activity, byte b) {
		this(activity);
	}


	// 下载链接交给系统浏览器处理
	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Only the URL is forwarded; the user agent, content disposition, MIME type and length are
		// not passed on.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
}
