/*
 * Row view holder for ListItemAdapter: it caches four TextViews of one row and keeps a reference
 * to the adapter that created it.
 */
package com.nordalix.mybus;

import android.widget.TextView;

final class ViewHolder {
	
	public TextView labelView, hintView, detailView, tagView;

	final ListItemAdapter adapter;
	
	
	private ViewHolder(ListItemAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	// Package-level entry point used by the adapter.
	ViewHolder(ListItemAdapter adapter, byte b) {
		this(adapter);
	}
}
