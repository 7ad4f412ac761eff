// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.map.e,
// the map controller of one MapView (centre and zoom). Only the members MyBus calls.
package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

public class e {
	private final MapView mapView;

	e(MapView mapView) {
		this.mapView = mapView;
	}

	/** Sets the centre. */
	public void a(GeoPoint point) {
		mapView.centre = point;
		moved();
	}

	/** Animates to a point: here it just sets the centre. */
	public void b(GeoPoint point) {
		a(point);
	}

	/** Sets the zoom level, kept within the map's range. */
	public void a(int zoom) {
		mapView.zoom = Math.max(MapView.MIN_ZOOM, Math.min(MapView.MAX_ZOOM, zoom));
		moved();
	}

	/** Zooms in; false when already at the closest level. */
	public boolean e() {
		if (mapView.zoom >= MapView.MAX_ZOOM) {
			return false;
		}
		a(mapView.zoom + 1);
		return true;
	}

	/** Zooms out; false when already at the farthest level. */
	public boolean f() {
		if (mapView.zoom <= MapView.MIN_ZOOM) {
			return false;
		}
		a(mapView.zoom - 1);
		return true;
	}

	/** Called on RTMapActivity.mapController (RTMapActivity$BroadcastReceiverHelper): centres on the point. */
	public void animateTo(GeoPoint point) {
		a(point);
	}

	/** Called on RTMapActivity.mapController (RTMapActivity$BroadcastReceiverHelper); nothing reads it
	 *  back, the app draws the user's position itself. */
	public void setUserLocation(GeoPoint point) {
	}

	// pinned children move with the map, and the overlays redraw
	private void moved() {
		mapView.requestLayout();
		mapView.invalidate();
	}
}
