/*
 * Integer longitude/latitude offsets in 1e-5 degree units, as GridCoordConverter reads them.
 */
package com.nordalix.mybuswz.utils;

public final class PointI {
	public int offsetLon;
	public int offsetLat;

	public PointI() {};
	
	public PointI(int lon, int lat) {
		offsetLon = lon;
		offsetLat  = lat;
	}
}
