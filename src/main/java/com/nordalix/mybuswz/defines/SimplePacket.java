/*
 * Serializes an int type followed by the name and extra strings, each in modified UTF-8 with a
 * two-byte length; with the defaults the result is 4 + 2 + 2 = 8 bytes.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class SimplePacket implements ByteSerializable {

	private int type = 0;
	private String name = "";
	private String extra = "";

	public final void setType(int type) {
		this.type = type;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(o);
		try {

			dataout.writeInt(type);
			dataout.writeUTF(name);
			dataout.writeUTF(extra);

			// Closing a ByteArrayOutputStream leaves its contents intact, so toByteArray still
			// returns everything written.
			o.close();
			dataout.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o.toByteArray();
	}
}
