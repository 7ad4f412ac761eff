/*
 * Handles the bubble's waiting-station button: passes the bubble's name to the host activity's
 * TextInputListener.onInput, then hides the bubble.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;

final class BubbleWaitingListener implements View.OnClickListener {

	final BusBubbleOverlay owner;

	BubbleWaitingListener(BusBubbleOverlay busBubbleOverlay) {
		owner = busBubbleOverlay;
	}

	@Override
	public final void onClick(View v) {
		TextInputListener listener = (TextInputListener) owner.activity;
		listener.onInput(owner.lineName);
		owner.bubbleView.setVisibility(View.GONE);
	}

}
