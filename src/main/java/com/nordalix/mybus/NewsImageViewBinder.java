/*
 * Makes a list row's image view visible whenever the value bound to it is non-null.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class NewsImageViewBinder implements SimpleAdapter.ViewBinder {
	final NewsListActivity activity;
	
	NewsImageViewBinder( NewsListActivity owner )
	{
		this.activity = owner;
	}

	public final boolean setViewValue(View view, Object data,
			String textRepresentation) {
		if (view instanceof ImageView && data != null) {
			ImageView iv = (ImageView)view;
			iv.setVisibility(View.VISIBLE);
			// Both paths return false, so SimpleAdapter still applies its default binding to every
			// view, images included.
			return false;
		}
		return false;
	}
}
