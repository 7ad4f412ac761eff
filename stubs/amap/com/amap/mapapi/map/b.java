// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.map.b,
// the itemized overlay's focus listener. MyBus implements it without methods.
package com.amap.mapapi.map;

public interface b {
}
