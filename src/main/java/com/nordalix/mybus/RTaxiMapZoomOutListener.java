/*
 * Zoom-out button listener that sets the zoom-out button's normal image and then calls
 * mapController.e(). When that call returns false, it shows the zoom-in button's disabled image.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTaxiMapZoomOutListener implements View.OnClickListener {
	final RTaxiMapActivity activity;

	RTaxiMapZoomOutListener(final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	public final void onClick(View paramView) {

		this.activity.zoomOutButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.btn_zoom_out));
        if (!(this.activity.mapController.e()))
            this.activity.zoomInButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.btn_zoom_up_disabled));


	}
}
