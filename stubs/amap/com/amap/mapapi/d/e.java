// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.d.e, the end points of a route search
// (the route is the same in every mode).
package com.amap.mapapi.d;

import com.amap.mapapi.core.GeoPoint;

public class e {
	final GeoPoint from;
	final GeoPoint to;

	public e(GeoPoint from, GeoPoint to, int mode) {
		this.from = from;
		this.to = to;
	}
}
