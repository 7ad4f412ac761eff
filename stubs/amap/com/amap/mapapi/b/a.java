// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.b.a, the location
// manager proxy. It passes the calls on to Android's LocationManager. Only the members MyBus calls.
package com.amap.mapapi.b;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;

public class a {
	private final LocationManager manager;

	private a(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static a a(Context context) {
		return new a(context);
	}

	/** the best enabled provider for the criteria, or null */
	public String a(Criteria criteria) {
		return manager.getBestProvider(criteria, true);
	}

	public void a(String provider, long minTime, float minDistance, LocationListener listener) {
		manager.requestLocationUpdates(provider, minTime, minDistance, listener);
	}

	public void a(LocationListener listener) {
		manager.removeUpdates(listener);
	}

	/** Releases the proxy; it holds nothing of its own. */
	public void b() {
	}
}
