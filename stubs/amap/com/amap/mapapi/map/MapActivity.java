// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.map.MapActivity,
// the Activity that hosts a MapView. Only the members MyBus calls.
package com.amap.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity {
	/** map modes passed to a_(int) */
	public static final int b = 1;
	public static final int c = 2;

	/** Sets the map mode; there are no tiles to choose, so nothing changes. */
	public void a_(int mode) {
	}
}
