// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.c.c, a POI search query: keyword, type and city
// (the city's area code); an empty keyword or type matches every place.
package com.amap.mapapi.c;

public class c {
	final String keyword;
	final String type;
	final String city;

	public c(String keyword, String type, String city) {
		this.keyword = keyword == null ? "" : keyword;
		this.type = type == null ? "" : type;
		this.city = city;
	}
}
