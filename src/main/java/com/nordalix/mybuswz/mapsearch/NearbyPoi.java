/*
 * Plain holder for one parsed place: address, name, x and y coordinates as text, phone and a type
 * name, with getters and setters only.
 */
package com.nordalix.mybuswz.mapsearch;

/**
 * 地址名称坐标实体
 */
public final class NearbyPoi {

	private String address; // 地址
	private String name;// 名称
	private String x;
	private String y;
	private String tel;

	/**
	 * NearbyXmlParser never sets this field, and toString leaves it out.
	 */
	private String poiTypeName;

	public final String getPoiTypeName() {
		return poiTypeName;
	}

	public final void setPoiTypeName(String poiTypeName) {
		this.poiTypeName = poiTypeName;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getX() {
		return x;
	}

	public final void setX(String x) {
		this.x = x;
	}

	public final String getY() {
		return y;
	}

	public final void setY(String y) {
		this.y = y;
	}

	public final String getTel() {
		return tel;
	}

	public final void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * Reports address, name, x, y and tel only.
	 */
	@Override
	public final String toString() {
		return "Nearby [address=" + address + ", name=" + name + ", x=" + x
				+ ", y=" + y + ", tel=" + tel + "]";
	}

}
