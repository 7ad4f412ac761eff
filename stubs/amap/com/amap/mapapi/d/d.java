// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.d.d, a driving route
// and the route search (a cloud service). The search finds no route. Only the members MyBus calls.
package com.amap.mapapi.d;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class d {
	/** Routes for the end points in the given mode: none. */
	public static List a(Context context, e fromAndTo, int mode) {
		return new ArrayList();
	}

	/** Names the start place. */
	public abstract void a(String name);

	/** Names the target place. */
	public abstract void b(String name);
}
