/*
 * Next-page button handler that raises the activity's pageIndex by one and redraws through
 * refreshPage, but only while nextButton is clickable.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

final class PageNextClickListener implements View.OnClickListener {
	private final NearByListActivity activity;

	private PageNextClickListener(NearByListActivity paramNearByListActivity) {
		this.activity = paramNearByListActivity;
	}

	/**
	 * The byte parameter is ignored; this constructor only forwards to the private one.
	 */
	PageNextClickListener(NearByListActivity paramNearByListActivity,
			byte paramByte) {
		this(paramNearByListActivity);
	}

	public final void onClick(View paramView) {
		// The click does nothing unless nextButton reports clickable, so the button's clickable
		// state is what limits how far pageIndex rises here.
		if (this.activity.nextButton.isClickable()) {
			this.activity.pageIndex = (1 + this.activity.pageIndex);
			NearByListActivity.refreshPage(this.activity, true); // 可能上一页/下一页
		}
	}
}
