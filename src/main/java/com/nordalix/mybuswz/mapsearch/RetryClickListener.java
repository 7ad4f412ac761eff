/*
 * Dialog click listener that calls the activity's startBusRouteTask again, for whichever button
 * index it receives.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    private final MapSearchActivity activity;

    RetryClickListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.startBusRouteTask();
    }
}
