/*
 * Handler that receives route text for the overlay's bubble and looks the routes view up again. A
 * non-empty string is set on the view and makes it visible; an empty string leaves the view as
 * showBubble left it, which is hidden.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;
import android.os.Handler;
import android.os.Message;

import com.nordalix.mybus.R;
import com.nordalix.mybuswz.defines.MyTextView;

final class RoutesTextHandler extends Handler {

	private final PoiOverlay overlay;

	RoutesTextHandler(PoiOverlay overlay) {
		this.overlay = overlay;
	}

	public final void handleMessage(Message paramMessage) {
		String str = (String) paramMessage.obj;
		this.overlay.routesView = ((MyTextView) this.overlay.bubbleView
				.findViewById(R.id.routes));
		// The message's obj must be a non-null String; null throws NullPointerException here.
		if (!str.equals("")) {
			this.overlay.routesView.setText(str);
			this.overlay.routesView.setVisibility(View.VISIBLE);
		}
	}
}
