/*
 * Opens the MapSearchActivity options menu whenever the view this listener is attached to is
 * clicked.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

final class OptionsMenuClickListener implements View.OnClickListener {
    final MapSearchActivity activity;

    private OptionsMenuClickListener(final MapSearchActivity activity) {
        this.activity = activity;
    }

    OptionsMenuClickListener(final MapSearchActivity activity, final byte b) {
        this(activity);
    }

	@Override
	public final void onClick(final View v) {
		activity.openOptionsMenu();
	}
}
