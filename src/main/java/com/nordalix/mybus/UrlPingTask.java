/*
 * Sends a request to a URL and ignores the reply; failures are only printed.
 */
package com.nordalix.mybus;

import java.net.HttpURLConnection;
import java.net.URL;

final class UrlPingTask implements Runnable {
	private final String url;

	UrlPingTask(String url) {
		this.url = url;
	}

	@Override
	public final void run() {
		try {
			URL realUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) realUrl
					.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			// getResponseCode forces the request to be sent; the status itself is discarded.
			connection.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
