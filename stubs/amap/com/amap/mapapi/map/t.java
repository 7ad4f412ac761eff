// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.map.t,
// the listener for events on a route overlay (u). Exactly the methods MyBus implements.
package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

public interface t {
	void a(MapView mapView, u route, int index, GeoPoint point);

	void b(MapView mapView, u route, int index, GeoPoint point);

	void c(MapView mapView, u route, int index, GeoPoint point);

	boolean a(MapView mapView, u route, int x, int y);
}
