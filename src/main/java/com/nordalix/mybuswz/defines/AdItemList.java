/*
 * Decodes a list of ads from an int count followed by that many length-prefixed AdItem records,
 * and exposes them as a Vector.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

public final class AdItemList {
	private Vector items = new Vector();

	/**
	 * Rejects negative lengths and lengths beyond the remaining bytes, so a corrupt prefix ends
	 * decoding instead of allocating a huge array. For example, with 10 bytes left, a length of 40
	 * throws EOFException.
	 */
	private static int readLength(DataInputStream dis) throws IOException {
		int len = dis.readInt();
		if (len < 0 || len > dis.available()) {
			throw new EOFException();
		}
		return len;
	}

	/**
	 * Items are assigned only after every record decodes, so any failure leaves the list empty
	 * rather than partly filled.
	 */
	public static AdItemList fromBytes(byte[] data) {
		AdItemList plist = new AdItemList();

		Vector vec = new Vector();

		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);

		try {
			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
				byte[] record = new byte[readLength(dis)];
				dis.read(record);
				AdItem nInfo = AdItem.fromBytes(record);
				vec.addElement(nInfo);
			}
			plist.items = vec;
			bais.close();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return plist;
	}

	public final Vector getItems() {
		return items;
	}
}
