/*
 * Holds a Vector of StopInfo and encodes it as a four-byte count followed by length-prefixed
 * StopInfo records, the same layout fromBytes reads.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class StopInfoList implements ByteSerializable {

	Vector items;

	public StopInfoList() {
		this.items = new Vector();
	}

	public static StopInfoList fromBytes(byte[] bytes) {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		StopInfoList result = new StopInfoList();
		try {
			int length = dis.readInt();
			Vector temp = new Vector();
			for (int i = 0; i < length; i++) {
				int stopLength = dis.readInt();
				// Guards the allocation against negative or oversized lengths; the exception is
				// caught below and the empty list is returned.
				if (stopLength < 0 || stopLength > dis.available()) {
					throw new IOException("Invalid record length: " + stopLength);
				}
				byte buff[] = new byte[stopLength];
				dis.read(buff, 0, stopLength);
				temp.addElement(StopInfo.fromBytes(buff));
			}
			result.items = temp;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Stores the caller's vector itself, so later changes to it show up in toBytes.
	 */
	public final void setItems(Vector items) {
		this.items = items;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeInt(items.size());
			for (int i = 0; i < items.size(); i++) {
				// A non-StopInfo element makes this cast throw ClassCastException, which the
				// IOException catch does not handle, so it reaches the caller.
				StopInfo item = (StopInfo) items.elementAt(i);
				dos.writeInt(item.toBytes().length);
				dos.write(item.toBytes());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

	public final Vector getItems() {
		return this.items;
	}
}
