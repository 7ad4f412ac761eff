// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.core.OverlayItem,
// a marked point with a title and a snippet. Only the members MyBus calls.
package com.amap.mapapi.core;

public class OverlayItem {
	private final GeoPoint point;
	private final String title;
	private final String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public String b() {
		return title;
	}

	public String c() {
		return snippet;
	}

	public GeoPoint d() {
		return point;
	}
}
