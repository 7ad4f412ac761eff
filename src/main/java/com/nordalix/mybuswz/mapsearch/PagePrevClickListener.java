/*
 * Previous-page button handler that lowers the activity's pageIndex by one and redraws through
 * refreshPage, but only while prevButton is clickable.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

final class PagePrevClickListener implements View.OnClickListener {
	private final NearByListActivity activity;

	private PagePrevClickListener(NearByListActivity paramNearByListActivity) {
		this.activity = paramNearByListActivity;
	}

	/**
	 * The byte parameter is ignored; this constructor only forwards to the private one.
	 */
	PagePrevClickListener(NearByListActivity paramNearByListActivity,
			byte paramByte) {
		this(paramNearByListActivity);
	}

	public final void onClick(View paramView) {
		// The click does nothing unless prevButton reports clickable, so the button's clickable
		// state keeps pageIndex from being lowered further here.
		if (this.activity.prevButton.isClickable()) {
			this.activity.pageIndex = (-1 + this.activity.pageIndex);
			NearByListActivity.refreshPage(this.activity, true); // 可能上一页/下一页
		}
	}
}
