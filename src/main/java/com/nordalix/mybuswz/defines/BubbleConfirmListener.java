/*
 * Confirms the bubble's item as the activity's result. It clears the host's text input, returns
 * the item's name and coordinates as string extras with RESULT_OK, and finishes the activity. The
 * activity must implement TextInputListener or the cast fails.
 */
package com.nordalix.mybuswz.defines;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class BubbleConfirmListener implements View.OnClickListener {

	final BusBubbleOverlay owner;

	BubbleConfirmListener(BusBubbleOverlay busBubbleOverlay) {
		owner = busBubbleOverlay;
	}

	@Override
	public final void onClick(View v) {
		TextInputListener listener = (TextInputListener)owner.activity;
		listener.onClear();

		Intent resultIntent = new Intent();
		resultIntent.putExtra("TextSelected", owner.lineName);
		// Both coordinates are scaled down by 1E6 before becoming strings; e.g. 30123456 gives lat
		// 30.123456.
		double lat = (double)(owner.point.b()) / 1E6d;
		double lng = (double)(owner.point.a()) / 1E6d;
		resultIntent.putExtra("Lat", String.valueOf(lat));
		resultIntent.putExtra("Lng", String.valueOf(lng));

		owner.activity.setResult(Activity.RESULT_OK, resultIntent);
		owner.activity.finish();
	}

}
