package com.nordalix.mybus;

/**
 * 地图搜索页上的公交信息观察者（MapSearchActivity.busInfoObserver 只声明、从未使用）
 */
public class RouteList {
}
