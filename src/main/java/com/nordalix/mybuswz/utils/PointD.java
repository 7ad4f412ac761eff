/*
 * A mutable longitude/latitude pair in degrees; the no-argument constructor leaves both at zero.
 */
package com.nordalix.mybuswz.utils;

public final class PointD {
	public double longitude;
	public double latitude;

	public PointD(double longtitude, double latitude) {
		this.longitude = longtitude;
		this.latitude = latitude;
	}
	
	public PointD() {}
}
