/*
 * Map overlay subclass whose canvas override first calls the superclass version with false. In
 * tab-host mode it then draws the activity's overlays, route and stations, in that order. After
 * that it calls refreshData when a refresh is pending. Errors are swallowed, and the method always
 * returns true.
 */
package com.nordalix.mybus;

import android.graphics.Canvas;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;

final class RTMapOverlay extends com.amap.mapapi.map.r {

	public RTMapOverlay(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

	final RTMapActivity activity;

    @Override
    public final boolean a(Canvas canvas, MapView mapView) {
        super.a(canvas, mapView, false);

        try {
            if (activity.fromTabHost) {
                activity.drawOverlays(canvas);
                RTMapActivity.drawRoute(activity, canvas);
                RTMapActivity.drawStations(activity, canvas);
            }

            if (activity.pendingRefresh) {
                activity.refreshData();
            }

        } catch (Exception e) {}

        return true;
    }

    @Override
    public final boolean a(GeoPoint geoPoint, MapView mapView) {
        // The point override defers to RTMapActivity.handleTap in tab-host mode and to the
        // superclass otherwise.
        return activity.fromTabHost ? RTMapActivity.handleTap(activity, geoPoint, mapView) : super.a(geoPoint, mapView);
    }
}
