/*
 * A plain container for the views of one nearby-list row plus its owning NearByListActivity; it
 * has no behaviour of its own.
 */
package com.nordalix.mybuswz.mapsearch;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 周边列表一行的视图
 */
final class NearByItemHolder {
	final NearByListActivity activity;
	ImageView icon;
	ImageView button;
	TextView title;
	TextView text;
	TextView distance;
	TextView lat;
	TextView lng;
	TextView tel;
	TextView typeName;
	TextView index;

	NearByItemHolder(NearByListActivity activity) {
		this.activity = activity;
	}
}
