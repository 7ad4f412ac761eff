/*
 * Handles the bubble's POI-type button: hides the bubble and opens the route results
 * unconditionally, even if no route text has loaded.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;

final class BubbleGoListener implements View.OnClickListener {

	final BusBubbleOverlay owner;

	BubbleGoListener(BusBubbleOverlay busBubbleOverlay) {
		owner = busBubbleOverlay;
	}

	@Override
	public final void onClick(View v) {
		owner.bubbleView.setVisibility(View.GONE);
		owner.openRouteResult();
	}

}
