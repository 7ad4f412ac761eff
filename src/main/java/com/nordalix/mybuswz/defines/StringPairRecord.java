/*
 * Holds two strings and two ints. They are encoded in this order: title and summary as modified
 * UTF-8, then flag and value as big-endian ints.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class StringPairRecord implements ByteSerializable {
	private String title = "";
	private String summary = "";
	private int flag = 0;
	private int value = 0;

	/**
	 * Input that ends early leaves the unread fields at their defaults: the empty string and 0.
	 */
	public static StringPairRecord fromBytes(byte[] data) {
		StringPairRecord eInfo = new StringPairRecord();
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			eInfo.title = dis.readUTF();
			eInfo.summary = dis.readUTF();
			eInfo.flag = dis.readInt();
			eInfo.value = dis.readInt();
			bais.close();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return eInfo;
	}

	public final void setFlag(int nbrFlag) {
		flag = nbrFlag;
	}

	public final void setTitle(String str) {
		title = str;
	}

	/**
	 * The field order here must match fromBytes, or the two strings and two ints will be read back
	 * into the wrong fields.
	 */
	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeUTF(title);
			dos.writeUTF(summary);
			dos.writeInt(flag);
			dos.writeInt(value);
			baos.close();
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baos.toByteArray();
	}

	public final String getTitle() {
		return title;
	}

	public final void setValue(int vi) {
		value = vi;
	}

	public final void setSummary(String str) {
		summary = str;
	}

	public final String getSummary() {
		return summary;
	}

	public final int getFlag() {
		return flag;
	}
}
