/*
 * Holds one bus line's descriptive strings and its StopList, and converts them to and from a
 * DataOutputStream layout. The layout is seven modified-UTF strings, an int length with that many
 * StopList bytes, then six more strings. fromBytes never throws: on malformed data it prints the
 * trace and returns the fields read so far, with defaults for the rest.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class BusLineInfo {

	private String lineId = "";
	private String lineName = "";
	private String startName = "";
	private String endName = "";
	private String startTime = "";
	private String endTime = "";
	private String interval = "";
	private StopList stops = new StopList();
	private String company = "";
	private String price = "";
	private String distance = "";
	private String description = "";
	private String extraStart = "";
	private String extraEnd = "";

	public static BusLineInfo fromBytes(byte[] aData) {
		BusLineInfo ins = new BusLineInfo();
		ByteArrayInputStream bis;
		DataInputStream ds;
		try {
			bis = new ByteArrayInputStream(aData);
			ds = new DataInputStream(bis);
			ins.lineId = ds.readUTF();
			ins.lineName = ds.readUTF();
			ins.startName = ds.readUTF();
			ins.endName = ds.readUTF();
			ins.startTime = ds.readUTF();
			ins.endTime = ds.readUTF();
			ins.interval = ds.readUTF();

			// A negative length, or one longer than the bytes left, aborts the parse, and the
			// stops and later fields keep their defaults.
			int len = ds.readInt();
			if (len < 0 || len > ds.available())
				throw new IOException("Invalid stop list length: " + len);
			byte[] bb = new byte[len];
			// Because len was checked against available(), this read from an in-memory stream
			// fills bb completely.
			ds.read(bb);
			ins.stops = StopList.fromBytes(bb);

			ins.company = ds.readUTF();
			ins.price = ds.readUTF();
			ins.distance = ds.readUTF();
			ins.description = ds.readUTF();

			// The two trailing fields may be absent in older data
			try {
				// If these strings are absent, readUTF throws EOFException and both stay ""; if
				// only one is present, extraStart alone is set.
				ins.extraStart = ds.readUTF();
				ins.extraEnd = ds.readUTF();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			bis.close();
			ds.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ins;
	}

	public final void setStartName(String startName) {
		this.startName = startName;
	}

	/**
	 * Writes fields in exactly the order fromBytes reads them, so any change here must be mirrored
	 * there. A string whose encoding exceeds 65535 bytes, or a null startName, throws inside the
	 * try, and the bytes written up to that field are returned.
	 */
	public final byte[] toBytes() {
		ByteArrayOutputStream bos;
		DataOutputStream ds;
		bos = new ByteArrayOutputStream();
		ds = new DataOutputStream(bos);

		try {
			ds.writeUTF(lineId);
			ds.writeUTF(lineName);
			ds.writeUTF(startName);
			ds.writeUTF(endName);
			ds.writeUTF(startTime);
			ds.writeUTF(endTime);
			ds.writeUTF(interval);

			// The stop list is embedded as its own byte array with its length first, which matches
			// the length check in fromBytes.
			byte[] bb = stops.toBytes();
			ds.writeInt(bb.length);
			ds.write(bb);

			ds.writeUTF(company);
			ds.writeUTF(price);
			ds.writeUTF(distance);
			ds.writeUTF(description);
			ds.writeUTF(extraStart);
			ds.writeUTF(extraEnd);
			bos.close();
			ds.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bos.toByteArray();
	}

	public final String getExtraStart() {
		return extraStart;
	}

	public final String getExtraEnd() {
		return extraEnd;
	}

	public final String getDescription() {
		return description;
	}

	public final String getDistance() {
		return distance;
	}

	public final String getStartName() {
		return startName;
	}

	// 票价
	public final String getFare() {
		return price;
	}

	public final String getLineId() {
		return lineId;
	}

	public final String getLineName() {
		return lineName;
	}

	public final String getStartTime() {
		return startTime;
	}

	public final String getEndTime() {
		return endTime;
	}

	public final String getInterval() {
		return interval;
	}

	public final StopList getStops () {
		return stops;
	}
}
