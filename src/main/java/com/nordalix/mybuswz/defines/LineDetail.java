/*
 * Holds one transit line's record and converts it to and from a flat binary form with
 * DataOutputStream and DataInputStream. toBytes writes the fields in a fixed sequence, each int as
 * four big-endian bytes and each string through writeUTF with a two-byte length prefix. fromBytes
 * reads them back in the identical sequence, so the two methods must change together. The
 * constructor fills every string with an empty string, so a fresh object serializes without null
 * strings. Only six string fields have getters; the rest travel only through the byte form.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class LineDetail implements ByteSerializable {

	private int lineId;
	private int direction;
	private String lineName;
	private int startStationId;
	private String startStationName;
	private int endStationId;
	private String endStationName;
	private int version;
	private String firstTime;
	private int count;
	private String company;
	private int stationCount;
	private int interval;
	private int kind;
	private int dayType;
	private int fromIndex;
	private int toIndex;
	private String route;
	private int speedLevel;
	private int lowFloor;
	private int peakFlag;
	private String remark;
	private String startDate;
	private String endDate;
	private String phone;
	private String address;
	private String openTime;
	private String closeTime;
	private String ticketInfo;
	private String website;
	private String email;
	private String notes;
	private int sortOrder;
	private String imageUrl;
	private String thumbUrl;
	private String extra;

	/**
	 * Parses the layout written by toBytes. If the input ends early or is malformed, the exception
	 * is printed and the partly filled object is returned: fields read so far hold decoded values
	 * and the rest keep constructor defaults. Example: an array holding only lineId 7 and
	 * direction 1 yields those two ints, with every later field at its default.
	 */
	public static LineDetail fromBytes(byte[] bytes) {
		LineDetail lineDetail = new LineDetail();
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			lineDetail.lineId = dis.readInt();
			lineDetail.direction = dis.readInt();
			lineDetail.lineName = dis.readUTF();
			lineDetail.startStationId = dis.readInt();
			lineDetail.startStationName = dis.readUTF();
			lineDetail.endStationId = dis.readInt();
			lineDetail.endStationName = dis.readUTF();
			lineDetail.version = dis.readInt();
			lineDetail.firstTime = dis.readUTF();
			lineDetail.count = dis.readInt();
			lineDetail.company = dis.readUTF();
			lineDetail.stationCount = dis.readInt();
			lineDetail.interval = dis.readInt();
			lineDetail.kind = dis.readInt();
			lineDetail.dayType = dis.readInt();
			lineDetail.fromIndex = dis.readInt();
			lineDetail.toIndex = dis.readInt();
			lineDetail.route = dis.readUTF();
			lineDetail.speedLevel = dis.readInt();
			lineDetail.lowFloor = dis.readInt();
			lineDetail.peakFlag = dis.readInt();
			lineDetail.remark = dis.readUTF();
			lineDetail.startDate = dis.readUTF();
			lineDetail.endDate = dis.readUTF();
			lineDetail.phone = dis.readUTF();
			lineDetail.address = dis.readUTF();
			lineDetail.openTime = dis.readUTF();
			lineDetail.closeTime = dis.readUTF();
			lineDetail.ticketInfo = dis.readUTF();
			lineDetail.website = dis.readUTF();
			lineDetail.email = dis.readUTF();
			lineDetail.notes = dis.readUTF();
			lineDetail.sortOrder = dis.readInt();
			lineDetail.imageUrl = dis.readUTF();
			lineDetail.thumbUrl = dis.readUTF();
			lineDetail.extra = dis.readUTF();
			bais.close();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lineDetail;
	}

	/**
	 * Writes every field in declaration order, matching fromBytes. Example: lineId 7 becomes 00 00
	 * 00 07 and lineName "K1" becomes 00 02 4B 31. A null string, or one whose encoding exceeds
	 * 65535 bytes, makes writeUTF throw; the exception is printed and the bytes written before it
	 * are returned.
	 */
	@Override
	public final byte[] toBytes() {
		byte[] result = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeInt(this.lineId);
			dos.writeInt(this.direction);
			dos.writeUTF(this.lineName);
			dos.writeInt(this.startStationId);
			dos.writeUTF(this.startStationName);
			dos.writeInt(this.endStationId);
			dos.writeUTF(this.endStationName);
			dos.writeInt(this.version);
			dos.writeUTF(this.firstTime);
			dos.writeInt(this.count);
			dos.writeUTF(this.company);
			dos.writeInt(this.stationCount);
			dos.writeInt(this.interval);
			dos.writeInt(this.kind);
			dos.writeInt(this.dayType);
			dos.writeInt(this.fromIndex);
			dos.writeInt(this.toIndex);
			dos.writeUTF(this.route);
			dos.writeInt(this.speedLevel);
			dos.writeInt(this.lowFloor);
			dos.writeInt(this.peakFlag);
			dos.writeUTF(this.remark);
			dos.writeUTF(this.startDate);
			dos.writeUTF(this.endDate);
			dos.writeUTF(this.phone);
			dos.writeUTF(this.address);
			dos.writeUTF(this.openTime);
			dos.writeUTF(this.closeTime);
			dos.writeUTF(this.ticketInfo);
			dos.writeUTF(this.website);
			dos.writeUTF(this.email);
			dos.writeUTF(this.notes);
			dos.writeInt(this.sortOrder);
			dos.writeUTF(this.imageUrl);
			dos.writeUTF(this.thumbUrl);
			dos.writeUTF(this.extra);
			baos.close();
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closing a ByteArrayOutputStream does not discard its buffer, and DataOutputStream writes
		// straight through, so the array is complete here.
		result = baos.toByteArray();
		return result;
	}

	/**
	 * Strings start empty rather than null because writeUTF cannot encode null.
	 */
	public LineDetail() {
		this.lineId = 0;
		this.direction = 0;
		this.lineName = "";
		this.startStationId = 0;
		this.startStationName = "";
		this.endStationId = 0;
		this.endStationName = "";
		this.version = 0;
		this.firstTime = "";
		this.count = 0;
		this.company = "";
		this.stationCount = 0;
		this.interval = 0;
		this.kind = 0;
		this.dayType = 0;
		this.fromIndex = 0;
		this.toIndex = 0;
		this.route = "";
		this.speedLevel = 0;
		this.lowFloor = 0;
		this.peakFlag = 0;
		this.remark = "";
		this.startDate = "";
		this.endDate = "";
		this.phone = "";
		this.address = "";
		this.openTime = "";
		this.closeTime = "";
		this.ticketInfo = "";
		this.website = "";
		this.email = "";
		this.notes = "";
		this.sortOrder = 0;
		this.imageUrl = "";
		this.thumbUrl = "";
		this.extra = "";
	}

	public final String getAddress() {
		return this.address;
	}

	public final String getCompany() {
		return this.company;
	}

	public final String getLineName() {
		return this.lineName;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final String getTicketInfo() {
		return this.ticketInfo;
	}

	public final String getWebsite() {
		return this.website;
	}
}
