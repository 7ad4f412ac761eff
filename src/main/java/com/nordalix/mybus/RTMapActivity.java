package com.nordalix.mybus;

import com.amap.mapapi.map.MapActivity;

// 实时地图（公交实时位置）
public class RTMapActivity extends MapActivity {

	// 当前位置（纬度、经度），随请求发往服务器
	public static double x = 0;
	public static double y = 0;
}
