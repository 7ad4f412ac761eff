/*
 * Parses one station record from bytes in fixed order: short code, short index, short direction, a
 * modified-UTF-8 name, then latitude and longitude as doubles.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class StationInfo {
	/**
	 * code is assigned only inside fromBytes and has no accessor here.
	 */
	private short index;
	private short code;
	private short direction;
	private String name;
	private double lat;
	private double lng;

	public static StationInfo fromBytes(byte[] bytes) {
		StationInfo msg = new StationInfo();
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		// The order must match the producer exactly; a 4-byte name makes the record 2 + 2 + 2 + (2
		// + 4) + 8 + 8 = 28 bytes. On a short read, fields read so far are kept and the rest stay
		// zero or null.
		try {
			msg.code = dis.readShort();
			msg.setIndex(dis.readShort());
			msg.setDirection(dis.readShort());
			msg.setName(dis.readUTF());
			msg.setLat(dis.readDouble());
			msg.setLng(dis.readDouble());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return msg;
	}

	public final String getName() {
		return name;
	}

	public final void setLat(double lat) {
		this.lat = lat;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setIndex(short index) {
		this.index = index;
	}

	public final double getLat() {
		return lat;
	}

	public final void setLng(double lng) {
		this.lng = lng;
	}

	public final void setDirection(short direction) {
		this.direction = direction;
	}

	public final double getLng() {
		return lng;
	}

	public final short getIndex() {
		return index;
	}
}
