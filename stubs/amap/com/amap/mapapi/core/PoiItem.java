// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.core.PoiItem,
// a POI search hit (title = name, snippet = address). Only the members MyBus calls.
package com.amap.mapapi.core;

public class PoiItem extends OverlayItem {
	private final String tel;
	private final String typeName;

	public PoiItem(GeoPoint point, String name, String address, String tel, String typeName) {
		super(point, name, address);
		this.tel = tel;
		this.typeName = typeName;
	}

	/** phone */
	public String e() {
		return tel;
	}

	/** type name */
	public String f() {
		return typeName;
	}
}
