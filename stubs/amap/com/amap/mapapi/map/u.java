// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.map.u,
// the overlay of a driving route. The route search (com.amap.mapapi.d.d) finds no
// routes, so this is never reached; it draws nothing and sends no events.
package com.amap.mapapi.map;

import android.content.Context;

import com.amap.mapapi.d.d;

public class u extends r {
	public u(Context context, d route) {
	}

	/** Registers the route event listener; no events are sent. */
	public void a(t listener) {
	}

	/** Adds the route to the map. */
	public void a(MapView mapView) {
		mapView.i().add(this);
	}
}
