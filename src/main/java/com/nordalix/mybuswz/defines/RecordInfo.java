/*
 * Fixed-format record of eight strings, serialized with writeUTF in order part1 to part8 and
 * parsed back in the same order. Only part1 and part8 have setters; the station accessors are
 * aliases for part1 to part6.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class RecordInfo implements ByteSerializable {
	private String part1;
	private String part2;
	private String part3;
	private String part4;
	private String part5;
	private String part6;
	private String part7;
	private String part8;
	
	/**
	 * writeUTF throws on null, so empty-string defaults let a fresh instance always serialize.
	 */
	public RecordInfo() {
		part1 = "";
		part2 = "";
		part3 = "";
		part4 = "";
		part5 = "";
		part6 = "";
		part7 = "";
		part8 = "";
	}

	public final void setPart1(String value) {
		this.part1 = value;
	}

	public final String getPart1() {
		return this.part1;
	}

	public final void setPart8(String value) {
		this.part8 = value;
	}

	public final String getPart2() {
		return this.part2;
	}

	public final String getPart3() {
		return this.part3;
	}

	public final String getPart4() {
		return this.part4;
	}

	public final String getPart5() {
		return this.part5;
	}

	public final String getPart6() {
		return this.part6;
	}

	public final String getPart7() {
		return this.part7;
	}

	public final String getPart8() {
		return this.part8;
	}

	// 乘车方案的上车站：part1-3 名称、纬度、经度；下车站：part4-6
	public final String getUpStationName() {
		return this.part1;
	}

	public final String getUpStationLat() {
		return this.part2;
	}

	public final String getUpStationLng() {
		return this.part3;
	}

	public final String getDownStationName() {
		return this.part4;
	}

	public final String getDownStationLat() {
		return this.part5;
	}

	public final String getDownStationLng() {
		return this.part6;
	}

	/**
	 * Each writeUTF emits a two-byte length then modified UTF-8, e.g. "AB" takes 4 bytes and an
	 * all-empty record 16 bytes. A string over 65535 encoded bytes throws, and the catch returns
	 * only the parts written before it.
	 */
	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			dos.writeUTF(this.part1);
			dos.writeUTF(this.part2);
			dos.writeUTF(this.part3);
			dos.writeUTF(this.part4);
			dos.writeUTF(this.part5);
			dos.writeUTF(this.part6);
			dos.writeUTF(this.part7);
			dos.writeUTF(this.part8);

			bos.close();
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bos.toByteArray();
	}

	/**
	 * Fields are read in write order; if the buffer ends early, parsing stops and the remaining
	 * parts stay empty strings.
	 */
	public final static RecordInfo fromBytes(byte[] buffer) {
		RecordInfo info = new RecordInfo();
		ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
		DataInputStream dis = new DataInputStream(bis);

		try {
			info.part1 = dis.readUTF();
			info.part2 = dis.readUTF();
			info.part3 = dis.readUTF();
			info.part4 = dis.readUTF();
			info.part5 = dis.readUTF();
			info.part6 = dis.readUTF();
			info.part7 = dis.readUTF();
			info.part8 = dis.readUTF();

			bis.close();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

}
