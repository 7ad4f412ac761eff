/*
 * Pauses auto-sliding while a finger is down and asks AutoSlideTask to skip one tick after the
 * finger is lifted.
 */
package com.nordalix.mybuswz.defines;

import android.view.MotionEvent;
import android.view.View;

// catch touch
final class GalleryTouchListener implements View.OnTouchListener {
	final AdGallery owner;

	GalleryTouchListener(AdGallery g) {
		owner = g;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			owner.touching = true;

		if (event.getAction() == MotionEvent.ACTION_UP) {
			owner.touching = false;
			owner.resumePending = true;
		}

		// Returning false leaves the event to the gallery, so swiping and item clicks still work.
		return false;
	}
}
