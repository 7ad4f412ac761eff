// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.core.a,
// the SDK's exception for failed geocoding / search requests.
package com.amap.mapapi.core;

public class a extends Exception {
}
