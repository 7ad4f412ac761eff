/*
 * Zoom-in button listener that sets the zoom-in button's normal image and then calls
 * mapController.f(). When that call returns false, it shows the zoom-out button's disabled image.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTaxiMapZoomInListener implements View.OnClickListener {
	final RTaxiMapActivity activity;

	RTaxiMapZoomInListener(final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	public final void onClick(View paramView) {
		this.activity.zoomInButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.btn_zoom_in));
        if (!(this.activity.mapController.f()))
            this.activity.zoomOutButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.btn_zoom_down_disabled));


	}
}
