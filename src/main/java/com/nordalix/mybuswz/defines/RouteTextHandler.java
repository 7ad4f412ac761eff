/*
 * On the overlay's handler looper, stores a message's string as the overlay's routeText and, when
 * it is non-empty, shows it in the bubble's routes view. msg.obj must be a String; a null one
 * throws at the empty check.
 */
package com.nordalix.mybuswz.defines;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nordalix.mybus.R;

final class RouteTextHandler extends Handler {

	final BusBubbleOverlay owner;

	RouteTextHandler(BusBubbleOverlay busBubbleOverlay) {
		owner = busBubbleOverlay;
	}

	@Override
	public final void handleMessage(Message msg) {
		owner.routeText = (String)msg.obj;
		owner.routesText = (MyTextView)owner.bubbleView.findViewById(R.id.routes);
		// An empty string leaves the routes view hidden, as showBubble left it, so the close
		// listener won't open results.
		if (!owner.routeText.equals(""))
		{
			owner.routesText.setText(owner.routeText);
			owner.routesText.setVisibility(View.VISIBLE);
		}
	}

}
