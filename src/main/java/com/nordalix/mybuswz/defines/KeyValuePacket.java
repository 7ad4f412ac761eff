/*
 * Serializes a key, a value and an enabled flag into bytes, as used by PacketList; the fields
 * default to empty strings and false.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class KeyValuePacket implements ByteSerializable {

	private String key = "";
	private String value = "";
	private boolean enabled = false;

	public final void setKey(String key) {
		this.key = key;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(o);
		try {
			// Layout: key and value each as modified UTF-8 with a two-byte length prefix, then one
			// boolean byte, so the defaults give 2 + 2 + 1 = 5 bytes. Key and value must be
			// non-null, since writeUTF throws NullPointerException on null.
			dataout.writeUTF(key);
			dataout.writeUTF(value);
			dataout.writeBoolean(enabled);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return o.toByteArray();
	}

	public final void setValue(String value) {
		this.value = value;
	}
}
