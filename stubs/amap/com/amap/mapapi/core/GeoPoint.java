// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.core.GeoPoint,
// a point in micro-degrees. Only the members MyBus calls.
package com.amap.mapapi.core;

public class GeoPoint {
	private final int latE6;
	private final int lonE6;

	public GeoPoint() {
		this(0, 0);
	}

	public GeoPoint(int latE6, int lonE6) {
		this.latE6 = latE6;
		this.lonE6 = lonE6;
	}

	/** longitude x 1E6 */
	public int a() {
		return lonE6;
	}

	/** latitude x 1E6 */
	public int b() {
		return latE6;
	}
}
