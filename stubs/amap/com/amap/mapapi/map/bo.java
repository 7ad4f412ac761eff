// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.map.bo,
// an int pair (used by the first commit's com/iflytek/msc/request/a.java tile math).
package com.amap.mapapi.map;

public class bo {
	public int a;
	public int b;
}
