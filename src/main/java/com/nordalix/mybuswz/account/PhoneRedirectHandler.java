/*
 * Redirect handler for the phone-info request in HttpRequestTask: it follows any response that has
 * a Location header. On each redirect it also looks for "tel" plus one separator character in the
 * location and stores the next 11 characters in HttpRequestTask.redirectedPhoneId when they are
 * all digits.
 */
package com.nordalix.mybuswz.account;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

final class PhoneRedirectHandler implements RedirectHandler {
	
	public final URI getLocationURI(HttpResponse response, HttpContext context) {
		URI uri = null;
		Header header = response.getFirstHeader("location");
		if (header != null) {
			String originalUrl = header.getValue();
			String flag = "tel";
			final int position = originalUrl.indexOf(flag);
			// The length check makes sure 11 characters follow "tel" and its separator; for
			// example "...tel=12345678901&a=b" yields "12345678901".
			if (position != -1 && originalUrl.length() >= position + 3 + 1 + 11) {
				// 跳过"tel"及其后的分隔符，取11位号码
				String phoneNum = originalUrl.substring(
						position + 3 + 1,
						position + 3 + 1 + 11);
				if (phoneNum.matches("[0-9]+")) {
					HttpRequestTask.redirectedPhoneId = phoneNum;
				}
			}
			// A location that is not a valid URI gives null, even though the number may already
			// have been stored.
			try {
				uri = new URI(originalUrl);
			} catch (URISyntaxException ex) {
				ex.printStackTrace();
				uri = null;
			}
		}
		return uri;
	}

	/**
	 * Any Location header triggers a redirect, whatever the status code.
	 */
	public final boolean isRedirectRequested(
			HttpResponse response,
			HttpContext context) {
		Header header = response.getFirstHeader("location");
		if (header != null) {
			return true;
		}
		return false;
	}
}
