/*
 * Shows detail text that arrives from another thread. Each message's obj must be a String. A
 * non-empty string is written into the detail view and makes it visible.
 */
package com.nordalix.mybuswz.mapsearch;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DetailMessageHandler extends Handler {
    final NearByDetail detail;

    DetailMessageHandler(final NearByDetail detail) {
        this.detail = detail;
    }

	@Override
	public final void handleMessage(final Message msg) {
		final String detailString = (String) msg.obj;
		// An empty string leaves the view's text and visibility as they were.
		if (!detailString.equals("")) {
			detail.detailText.setText(detailString);
			detail.detailText.setVisibility(View.VISIBLE);
		}
	}
}
