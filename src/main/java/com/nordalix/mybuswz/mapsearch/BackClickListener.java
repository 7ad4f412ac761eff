/*
 * Handles the back button of the map search screen. The outcome depends on the static
 * MapSearchActivity.selectPointMode and the activity's zhanZhanSelPos flag, and onClear always
 * runs first.
 */
package com.nordalix.mybuswz.mapsearch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final MapSearchActivity activity;

    private BackClickListener(final MapSearchActivity activity) {
        this.activity = activity;
    }

    BackClickListener(final MapSearchActivity activity, final byte b) {
        this(activity);
    }

	@Override
	public final void onClick(final View v) {
		activity.onClear();
        // Non-zero means a point-picking mode is active. The mode is reset before branching, so
        // the next back press finishes the activity.
        if(MapSearchActivity.selectPointMode != 0)
        {
            MapSearchActivity.selectPointMode = 0;
            if(activity.zhanZhanSelPos)
            {
                activity.zhanZhanSelPos = false;
                final Intent intent = new Intent();
                // The caller receives RESULT_CANCELED with an empty intent, so no point is
                // returned.
                activity.setResult(Activity.RESULT_CANCELED, intent);
                activity.finish();
            } else
            {
                activity.removeBubble(activity.mapView);

                // onResume is called directly so the screen refreshes after the bubble is removed.
                activity.onResume();
            }
        } else
        {
            activity.finish();
        }
	}
}
