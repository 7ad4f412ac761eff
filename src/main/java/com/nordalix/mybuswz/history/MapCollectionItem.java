/*
 * Stores one map favourite, made of a name, an integer type, integer x and y, and an address, and
 * converts it to and from bytes. toBytes writes the name as UTF, then three four-byte ints, then
 * the address as UTF, and fromBytes reads them back in the same order.
 */
package com.nordalix.mybuswz.history;

import com.nordalix.mybuswz.defines.ByteSerializable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class MapCollectionItem implements ByteSerializable {
	
	/**
	 * name and address start as null and must be set before toBytes, because writeUTF cannot write
	 * null.
	 */
	private String name;
	private int type;
	private int x;
	private int y;
	private String address;
	
	/**
	 * 将一个包含MapCollectionItem内部信息的字节序列转为一个MapCollectionItem
	 * 
	 * @param b
	 *            要转化的字节序列
	 * @return 返回转化的MapCollectionItem
	 */
	public static MapCollectionItem fromBytes(byte[] b) {
		// On a read failure, the fields already read keep their values and the rest stay null or
		// 0.
		MapCollectionItem item = new MapCollectionItem();
		ByteArrayInputStream bais = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bais);
		try {
			item.name = dis.readUTF();
			item.type = dis.readInt();
			item.x = dis.readInt();
			item.y = dis.readInt();
			item.address = dis.readUTF();
			bais.close();
			dis.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return item;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setName(String name) {
		this.name = name;
	}
	
	/**
	 * 将本MapCollectionItem转化为一个包含自身信息的字节序列
	 * 
	 * @return 转化后的字节序列
	 */
	@Override
	public final byte[] toBytes() {
		// A name of "A" and an address of "B" give (2 + 1) + 12 + (2 + 1) = 18 bytes.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeUTF(name);
			dos.writeInt(type);
			dos.writeInt(x);
			dos.writeInt(y);
			dos.writeUTF(address);
			baos.close();
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return baos.toByteArray();
	}
	
	public final String getName() {
		return name;
	}

	public final void setAddress(String address) {
		this.address = address;
	}
	
	public final int getType() {
		return type;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final int getX() {
		return x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final int getY() {
		return y;
	}

	public final String getAddress() {
		return address;
	}
}
