/*
 * Keeps the shared current index in step with whatever the gallery shows, whether it moved by
 * swipe or by SlideHandler, and redraws the page numbers to highlight that index.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final AdGallery owner;

	GalleryItemSelectedListener(AdGallery g) {
		owner = g;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view,
			int position, long i) {

		owner.currentIndex = position;
		owner.refreshNumbers(position);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
