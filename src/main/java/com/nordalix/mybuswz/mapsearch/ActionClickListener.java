/*
 * Sends the user home: any click on the view this listener is attached to calls goHome on the
 * MapSearchActivity given at construction.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final MapSearchActivity activity;

    private ActionClickListener(final MapSearchActivity activity) {
        this.activity = activity;
    }

    ActionClickListener(final MapSearchActivity activity, final byte b) {
        this(activity);
    }

	@Override
	public final void onClick(final View v) {
		activity.goHome();
	}
}
