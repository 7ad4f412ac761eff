/*
 * Returns the start and end coordinates kept in MapSearchState and remembers the far end of one
 * walking leg of the current proposal. locateStart or locateEnd copies the boarding or alighting
 * station from MapSearchState.rideInfo. Until one of them has run, or while rideInfo is null,
 * getLatitude and getLongitude return the previous values, which are empty strings at first.
 */
package com.nordalix.mybuswz.mapsearch.location;

import com.nordalix.mybuswz.mapsearch.MapSearchState;

/**
 * 乘车方案中步行路段的两端：起点（或终点）与上车站（或下车站）
 */
public final class LocationHelper {

	// 步行路段另一端（上车站或下车站）的纬度、经度
	private static String latitude = "";
	private static String longitude = "";

	/** 选中起点到上车站的步行路段 */
	public static void locateStart() {
		// With no ride info the previous leg's coordinates are kept, not cleared.
		if (MapSearchState.rideInfo != null) {
			latitude = MapSearchState.rideInfo.getUpStationLat();
			longitude = MapSearchState.rideInfo.getUpStationLng();
		}
	}

	/** 选中下车站到终点的步行路段 */
	public static void locateEnd() {
		if (MapSearchState.rideInfo != null) {
			latitude = MapSearchState.rideInfo.getDownStationLat();
			longitude = MapSearchState.rideInfo.getDownStationLng();
		}
	}

	public static String getStartLat() {
		return MapSearchState.startLat;
	}

	public static String getStartLng() {
		return MapSearchState.startLng;
	}

	public static String getEndLat() {
		return MapSearchState.endLat;
	}

	public static String getEndLng() {
		return MapSearchState.endLng;
	}

	public static String getLatitude() {
		return latitude;
	}

	public static String getLongitude() {
		return longitude;
	}
}
