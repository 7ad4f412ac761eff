/*
 * Click handler that reopens the map search by passing its activity to
 * NearByListActivity.openMapSearch.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

final class NearByRetryClickListener implements View.OnClickListener {
	private final NearByListActivity activity;

	NearByRetryClickListener(NearByListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		NearByListActivity.openMapSearch(activity);
	}

}
