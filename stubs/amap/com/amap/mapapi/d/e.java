// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.d.e, the end points
// and mode of a route search. The search finds no route, so nothing is kept.
package com.amap.mapapi.d;

import com.amap.mapapi.core.GeoPoint;

public class e {
	public e(GeoPoint from, GeoPoint to, int mode) {
	}
}
