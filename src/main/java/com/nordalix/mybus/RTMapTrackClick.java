/*
 * Toggles the activity's tracking flag. Turning it on calls startTracking and shows the tracking
 * image, while turning it off only swaps the image back, with no stop call.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTMapTrackClick implements View.OnClickListener {

    private RTMapTrackClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

    RTMapTrackClick(RTMapActivity rTimeMapActivity, byte tag) {
        this(rTimeMapActivity);
    }

    final RTMapActivity activity;

    @Override
    public final void onClick(View v) {
        activity.tracking = !activity.tracking;
        if (activity.tracking) {
            activity.startTracking();
            activity.trackButton.setImageResource(R.drawable.direct_track_bus);
        } else {
            activity.trackButton.setImageResource(R.drawable.direct_not_track_bus);
        }
    }
}
