package com.nordalix.mybuswz.defines;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's child views, found once in RouteResultAdapter.getView and stored as the row's
 * tag, so recycled rows skip findViewById.
 */
final class ViewHolder {

	public ViewHolder() {
	}

	public TextView routeInfo;
	public TextView beginEndTime;
	public TextView planTime;
	public MyTextView comments;
	public TextView firstBus;
	public TextView nextBus;
	public ImageView icon;

}
