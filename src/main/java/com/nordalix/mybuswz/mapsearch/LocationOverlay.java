/*
 * Draws a translucent filled circle around the current device location, sized by its reported
 * accuracy, when a location is known and the accuracy-circle setting is on. The drawing override
 * calls the superclass first, then reads shared static state from RTMapActivity and AppUtils. It
 * uses the activity's GPS icon height to place the circle.
 */
package com.nordalix.mybuswz.mapsearch;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;
import com.nordalix.mybus.RTMapActivity;
import com.nordalix.mybuswz.defines.AppUtils;

final class LocationOverlay extends com.amap.mapapi.map.r {
    final MapSearchActivity activity;

    public LocationOverlay(final MapSearchActivity activity) {
        this.activity = activity;
    }

	@Override
	public final boolean a(final Canvas canvas, final MapView mapView) {
		super.a(canvas, mapView, false);

        try {
        	if (RTMapActivity.myLocation != null && (AppUtils.showAccuracyCircle)) {
                final Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                // Alpha 50 of 255 keeps the fill mostly see-through.
                paint.setARGB(50, 43, 100, 255);
                paint.setAntiAlias(true);

                final Point point = new Point();
                // Degrees are scaled by 1E6 and truncated to int, so 28.5 becomes 28500000.
                final GeoPoint geoPoint = new GeoPoint((int) (RTMapActivity.myLocation.getLatitude()*1E6), (int) (RTMapActivity.myLocation.getLongitude()*1E6));
                mapView.o().a(geoPoint, point);

                // Accuracy in meters is multiplied by AppUtils.mapScale before conversion to
                // pixels at this latitude.
                final int radius = AppUtils.metersToPixels(RTMapActivity.myLocation.getAccuracy() * AppUtils.mapScale, mapView, RTMapActivity.myLocation.getLatitude());
                // The centre is raised by half the icon's intrinsic height, so a 40-pixel icon
                // shifts it up 20 pixels.
                canvas.drawCircle(point.x, point.y - (activity.gpsIcon.getIntrinsicHeight() / 2), radius, paint);
        	}
        } catch (Exception ex) {
        }
		
		return true;
	}

	@Override
	public final boolean a(final GeoPoint gp, final MapView mapView) {
		return super.a(gp, mapView);
	}
}
