// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.c.b, the POI search
// (a cloud service). It answers no result. Only the members MyBus calls.
package com.amap.mapapi.c;

import android.content.Context;

public class b {
	public b(Context context, c query) {
	}

	/** Sets the search bound. */
	public void a(d bound) {
	}

	/** Runs the search: no result (null). */
	public a a() throws com.amap.mapapi.core.a {
		return null;
	}
}
