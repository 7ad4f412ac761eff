// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.d.d, a route and the route search (a cloud
// service). The search answers one route, straight from the query's start to its end, whatever the mode; the route
// overlay (map.u) draws it. Only the members MyBus calls.
package com.amap.mapapi.d;

import android.content.Context;

import com.amap.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class d {
	public final GeoPoint from;
	public final GeoPoint to;
	/** the names of its start and its end */
	public String startPlace = "", targetPlace = "";

	private d(GeoPoint from, GeoPoint to) {
		this.from = from;
		this.to = to;
	}

	/** The routes between the end points in the given mode: one. */
	public static List a(Context context, e fromAndTo, int mode) {
		List routes = new ArrayList();
		routes.add(new d(fromAndTo.from, fromAndTo.to));
		return routes;
	}

	/** Names the start place. */
	public void a(String name) {
		startPlace = name;
	}

	/** Names the target place. */
	public void b(String name) {
		targetPlace = name;
	}
}
