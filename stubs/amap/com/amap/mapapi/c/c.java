// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.c.c, a POI search
// query (keyword, type, city). The search answers no result, so nothing is kept.
package com.amap.mapapi.c;

public class c {
	public c(String keyword, String type, String city) {
	}
}
