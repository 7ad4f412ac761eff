// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.c.d, the bound of a POI search: centre and radius
// in metres.
package com.amap.mapapi.c;

import com.amap.mapapi.core.GeoPoint;

public class d {
	final GeoPoint centre;
	final int radius;

	public d(GeoPoint centre, int radius) {
		this.centre = centre;
		this.radius = radius;
	}
}
