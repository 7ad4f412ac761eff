// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.c.a, the paged result
// of a POI search. The search answers no result, so no instance is ever made.
package com.amap.mapapi.c;

import java.util.List;

public abstract class a {
	/** the PoiItems of a page (from 1) */
	public abstract List a(int page);

	/** number of pages */
	public abstract int a();
}
