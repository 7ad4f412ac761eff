/*
 * Public-field message record that serializes itself to bytes with DataOutputStream.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class MessageRecord implements ByteSerializable {

	/**
	 * Fields default to zero and empty strings, so toBytes never receives a null string unless a
	 * caller assigns one.
	 */
	public int routeId = 0;
	public int versionCode = 0;
	public int sortIndex = 0;
	public int flags = 0;
	public String title = "";
	public String content = "";
	public String url = "";
	public String imageUrl = "";
	public String startTime = "";
	public String endTime = "";
	public String address = "";
	public String phone = "";
	public String remark = "";

	/**
	 * Writes the four ints first, then the nine strings via writeUTF, in declaration order; any
	 * reader must consume the same order. Example: with all defaults the output is 16 bytes of
	 * ints plus nine two-byte zero-length prefixes, 34 bytes.
	 */
	@Override
	public final byte[] toBytes() {
		byte[] result = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeInt(this.routeId);
			dos.writeInt(this.versionCode);
			dos.writeInt(this.sortIndex);
			dos.writeInt(this.flags);
			dos.writeUTF(this.title);
			dos.writeUTF(this.content);
			dos.writeUTF(this.url);
			dos.writeUTF(this.imageUrl);
			dos.writeUTF(this.startTime);
			dos.writeUTF(this.endTime);
			dos.writeUTF(this.address);
			dos.writeUTF(this.phone);
			dos.writeUTF(this.remark);
			baos.close();
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		result = baos.toByteArray();
		return result;
	}

}
