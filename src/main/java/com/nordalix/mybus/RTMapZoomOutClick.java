/*
 * Click handler that resets the zoom-out button image, then calls e() on the map controller. When
 * e() returns false, the zoom-in button shows its disabled image.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTMapZoomOutClick implements View.OnClickListener {

    private RTMapZoomOutClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

    RTMapZoomOutClick(RTMapActivity rTimeMapActivity, byte tag) {
        this(rTimeMapActivity);
    }

    final RTMapActivity activity;

    @Override
    public final void onClick(View v) {
        activity.zoomOutButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_zoom_out));

        if (!activity.mapController.e()) {
            activity.zoomInButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_zoom_up_disabled));
        }
    }
}
