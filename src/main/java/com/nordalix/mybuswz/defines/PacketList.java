/*
 * Serializes a list of KeyValuePacket items followed by a tag: an int count, then each item as an
 * int length plus its bytes, then the tag in modified UTF-8.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class PacketList implements ByteSerializable {

	private Vector items = new Vector();
	private String tag = "";

	public final Vector getItems() {
		return items;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(o);
		try {
			dataout.writeInt(items.size());
			for (int i = 0; i < items.size(); i++) {
				// Every element must be a KeyValuePacket; any other type throws ClassCastException
				// out to the caller.
				KeyValuePacket kvp = ((KeyValuePacket) items.elementAt(i));
				dataout.writeInt(kvp.toBytes().length);
				dataout.write(kvp.toBytes());
			}
			dataout.writeUTF(tag);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return o.toByteArray();
	}

}
