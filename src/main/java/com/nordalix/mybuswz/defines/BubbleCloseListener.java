/*
 * Hides the bubble when its title, callout layout or route text is clicked, then opens the route
 * results only if route text has already arrived for this bubble.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;

final class BubbleCloseListener implements View.OnClickListener {

	final BusBubbleOverlay owner;

	BubbleCloseListener(BusBubbleOverlay busBubbleOverlay) {
		owner = busBubbleOverlay;
	}

	@Override
	public final void onClick(View v) {
		owner.bubbleView.setVisibility(View.GONE);
		if (!owner.routeText.equals(""))
			owner.openRouteResult();
	}

}
