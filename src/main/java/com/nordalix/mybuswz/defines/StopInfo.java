/*
 * One stop entry holding four ints, a name, a description and a visibility flag; toBytes and
 * fromBytes use the same field sequence.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class StopInfo implements ByteSerializable {

	private int id;
	private int type;
	private int index;
	private int level;
	private String name = "";
	private String desc = "";
	private boolean visible = false;

	/**
	 * Reads four ints, two writeUTF strings and one boolean byte, in toBytes order; on failure the
	 * exception is printed and the partly filled object is returned.
	 */
	public static StopInfo fromBytes(byte[] bytes) {
		StopInfo stopInfo = new StopInfo();
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			stopInfo.id = dis.readInt();
			stopInfo.type = dis.readInt();
			stopInfo.index = dis.readInt();
			stopInfo.level = dis.readInt();
			stopInfo.name = dis.readUTF();
			stopInfo.desc = dis.readUTF();
			stopInfo.visible = dis.readBoolean();
			bais.close();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stopInfo;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * The layout is 16 bytes of ints, then each string as a two-byte length plus modified UTF-8,
	 * then one byte for visible. Example: name "A" with an empty desc gives 16 + 3 + 2 + 1 = 22
	 * bytes. A null name or desc makes writeUTF throw, and the partial bytes are returned.
	 */
	@Override
	public final byte[] toBytes() {
		byte[] result = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeInt(this.id);
			dos.writeInt(this.type);
			dos.writeInt(this.index);
			dos.writeInt(this.level);
			dos.writeUTF(this.name);
			dos.writeUTF(this.desc);
			dos.writeBoolean(this.visible);
			baos.close();
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		result = baos.toByteArray();
		return result;
	}

	public final String getName() {
		return this.name;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final String getDesc() {
		return this.desc;
	}

	public final boolean isVisible() {
		return this.visible;
	}

	public final int getLevel() {
		return this.level;
	}

	public final int getIndex() {
		return this.index;
	}
}
