// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.c.d, the bound of a
// POI search (centre, radius in metres). The search answers no result, so nothing is kept.
package com.amap.mapapi.c;

import com.amap.mapapi.core.GeoPoint;

public class d {
	public d(GeoPoint centre, int radius) {
	}
}
