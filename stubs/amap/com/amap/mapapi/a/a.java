// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.a.a, the geocoder
// (a cloud service). It finds no address. Only the members MyBus calls.
package com.amap.mapapi.a;

import android.content.Context;
import android.location.Address;

import java.util.ArrayList;
import java.util.List;

public class a {
	public a(Context context) {
	}

	/** Addresses at (lat, lng): none. */
	public List<Address> a(double lat, double lng) throws com.amap.mapapi.core.a {
		return new ArrayList<Address>();
	}
}
