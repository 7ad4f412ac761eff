// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.map.r,
// the overlay base class that MapView draws and passes touches and taps to.
// Only the members MyBus calls or overrides.
package com.amap.mapapi.map;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.amap.mapapi.core.GeoPoint;

public class r {
	/** Draws the overlay (shadow pass when shadow is true). */
	public void a(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** Called by MapView on each draw. */
	public boolean a(Canvas canvas, MapView mapView) {
		a(canvas, mapView, false);
		return false;
	}

	/** A tap at point; true if the overlay took it. */
	public boolean a(GeoPoint point, MapView mapView) {
		return false;
	}

	/** A touch event; true if the overlay took it. */
	public boolean b(MotionEvent event, MapView mapView) {
		return false;
	}
}
