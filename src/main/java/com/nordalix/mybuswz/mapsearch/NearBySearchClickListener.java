/*
 * Forwards a click to NearByActivity.access$2100 with the owning activity; the clicked view is not
 * passed on.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

final class NearBySearchClickListener implements View.OnClickListener {
    final NearByActivity activity;

    NearBySearchClickListener(final NearByActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(final View v) {
		NearByActivity.access$2100(activity);
	}
}
