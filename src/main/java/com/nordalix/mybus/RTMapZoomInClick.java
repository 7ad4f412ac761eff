/*
 * Click handler that resets the zoom-in button image, then calls f() on the map controller. When
 * f() returns false, the zoom-out button shows its disabled image.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTMapZoomInClick implements View.OnClickListener {

    private RTMapZoomInClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

    RTMapZoomInClick(RTMapActivity rTimeMapActivity, byte tag) {
        this(rTimeMapActivity);
    }

    final RTMapActivity activity;

    @Override
    public final void onClick(View v) {
        activity.zoomInButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_zoom_in));

        if (!activity.mapController.f()) {
            activity.zoomOutButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_zoom_down_disabled));
        }
    }
}
