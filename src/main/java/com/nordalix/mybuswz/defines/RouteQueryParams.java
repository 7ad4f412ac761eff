/*
 * A write-only parameter record for route and place queries. toBytes emits eight UTF strings,
 * seven ints and a final tag string in a fixed order. The class has no reader, so that order must
 * match whatever decodes these bytes, and setters are the only way to change values from their
 * defaults.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class RouteQueryParams implements ByteSerializable {

	private String city = "";
	private String startName = "";
	private String endName = "";
	private String startCode = "";
	private String endCode = "";
	private String lineType = "";
	private String transfer = "";
	private String sortKey = "";
	private int radius = 0;
	private int walkDistance = 0;
	private int maxTransfers = 0;
	private int minDistance = 0;
	private int pageIndex = 0;
	/**
	 * Defaults to 10 rows per page; every other int defaults to 0.
	 */
	private int pageSize = 10;
	private int mode = 0;
	private String tag = "";

	/**
	 * setMode and setSearchType both write mode, so the later call is the one serialised.
	 */
	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	// cmd 201 地点/站点搜索：city 为城市代码，startName 为关键字，startCode/endCode 为纬度/经度，mode 为搜索类型
	public final void setCityCode(String city) {
		this.city = city;
	}

	/**
	 * The keyword is stored in startName, the field setStartCode does not touch.
	 */
	public final void setKeyword(String keyword) {
		this.startName = keyword;
	}

	/**
	 * setLatitude and setStartCode write the same field, as do setLongitude and setEndCode;
	 * whichever is called last wins.
	 */
	public final void setLatitude(String latitude) {
		this.startCode = latitude;
	}

	public final void setLongitude(String longitude) {
		this.endCode = longitude;
	}

	public final void setRadius(String radius) {
		// The string must be a decimal integer: "500" becomes 500, while "" or "5km" throws
		// NumberFormatException to the caller.
		this.radius = Integer.parseInt(radius);
	}

	public final void setSearchType(int mode) {
		this.mode = mode;
	}

	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * Each string costs a 2-byte length plus its encoding, and each int costs 4 bytes. With all
	 * defaults the output is 8×2 + 7×4 + 2 = 46 bytes. A null string throws inside the try and
	 * ends the output at that field.
	 */
	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream bos;
		DataOutputStream ds;
		bos = new ByteArrayOutputStream();
		ds = new DataOutputStream(bos);
		try {

			ds.writeUTF(city);
			ds.writeUTF(startName);
			ds.writeUTF(endName);
			ds.writeUTF(startCode);
			ds.writeUTF(endCode);
			ds.writeUTF(lineType);
			ds.writeUTF(transfer);
			ds.writeUTF(sortKey);
			ds.writeInt(radius);
			ds.writeInt(walkDistance);
			ds.writeInt(maxTransfers);
			ds.writeInt(minDistance);
			ds.writeInt(pageIndex);
			ds.writeInt(pageSize);
			ds.writeInt(mode);
			ds.writeUTF(tag);

			bos.close();
			ds.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bos.toByteArray();
	}


	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public final void setTransfer(String transfer) {
		this.transfer = transfer;
	}

	public final void setEndName(String endName) {
		this.endName = endName;
	}

	public final void setStartCode(String startCode) {
		this.startCode = startCode;
	}

	public final void setEndCode(String endCode) {
		this.endCode = endCode;
	}

	public final void setLineType(String lineType) {
		this.lineType = lineType;
	}
}
