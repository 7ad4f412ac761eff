/*
 * Six public string fields written with writeUTF in order part1 to part6 and read back in that
 * order by fromBytes, using the same layout as the eight-field record but shorter.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class SmallRecordInfo implements ByteSerializable {

	public String part1;
	public String part2;
	public String part3;
	public String part4;
	public String part5;
	public String part6;

	/**
	 * The fields are public, so callers must keep them non-null: writeUTF throws on null and the
	 * catch then stops output at that field.
	 */
	public SmallRecordInfo() {
		part1 = "";
		part2 = "";
		part3 = "";
		part4 = "";
		part5 = "";
		part6 = "";
	}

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

			bos.close();
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bos.toByteArray();
	}

	/**
	 * A short buffer leaves the unread fields as empty strings.
	 */
	public final static SmallRecordInfo fromBytes(byte[] buffer) {
		SmallRecordInfo info = new SmallRecordInfo();
		ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
		DataInputStream dis = new DataInputStream(bis);

		try {
			info.part1 = dis.readUTF();
			info.part2 = dis.readUTF();
			info.part3 = dis.readUTF();
			info.part4 = dis.readUTF();
			info.part5 = dis.readUTF();
			info.part6 = dis.readUTF();

			bis.close();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
}
