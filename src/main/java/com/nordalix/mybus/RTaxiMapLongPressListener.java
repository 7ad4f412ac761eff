/*
 * Touch listener for the taxi map that times each press. A press held longer than two seconds
 * makes the touched position the user point. The listener then refreshes the overlays and asks for
 * nearby taxis. Every event, long or short, is still handed to the activity's gestureDetector,
 * whose result is returned.
 */
package com.nordalix.mybus;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.utils.PointD;

final class RTaxiMapLongPressListener implements View.OnTouchListener {
	final RTaxiMapActivity activity;

	RTaxiMapLongPressListener(
			final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	public final boolean onTouch(View paramView,
			MotionEvent paramMotionEvent) {
		// Action 0 is ACTION_DOWN, so this records when the finger went down.
		if (paramMotionEvent.getAction() == 0)
			this.activity.lastStartTime = System.currentTimeMillis();
		if (paramMotionEvent.getAction() == 1) {
			this.activity.lastStopTime = System.currentTimeMillis();
			// Action 1 is ACTION_UP. The hold must exceed 2000 ms: down at 0 and up at 2500
			// triggers, while exactly 2000 does not.
			if (this.activity.lastStopTime - this.activity.lastStartTime > 2000L) {
				this.activity.firstLocate = true;
				// Switching to modeSelectedPoint with firstLocate set happens before the new point
				// is stored and the overlays are redrawn.
				this.activity.mode = AppUtils.modeSelectedPoint;
                float x = paramMotionEvent.getX();
                float y = paramMotionEvent.getY();
                GeoPoint localGeoPoint = this.activity.mapView.o().a((int) x, (int) y);
                activity.mapController.a(localGeoPoint);
                // b() and a() are scaled by 1e-6 and used as latitude and longitude, so 30123456
                // becomes 30.123456. PointD takes longitude first.
                double latitude = (localGeoPoint.b())*1e-6;
                double longitude=  (localGeoPoint.a())*1e-6;
				this.activity.userPoint = new PointD(longitude, latitude);
                this.activity.refreshOverlays();
                 this.activity.requestNearbyTaxis();
                Toast.makeText(this.activity, "请稍等。。。", Toast.LENGTH_SHORT)
						.show();

				// searchNearbyTaxis starts only when no search is already under way, so repeated
				// long presses do not stack searches.
				if (!(this.activity.searching))
					this.activity.searchNearbyTaxis();
			}
		}

		return this.activity.gestureDetector.onTouchEvent(paramMotionEvent);
	}
}
