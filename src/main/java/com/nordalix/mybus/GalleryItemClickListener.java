/*
 * Moves the demo screen's gallery selection to the position of the clicked item, so a tap on any
 * item also selects it.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final NewFunsDemoActivity activity;
	GalleryItemClickListener( NewFunsDemoActivity owner )
	{
		this.activity = owner;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.gallery.setSelection(position);
	}
}
