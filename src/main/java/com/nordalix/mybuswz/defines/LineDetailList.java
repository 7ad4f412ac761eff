/*
 * Decodes a count-prefixed sequence of length-prefixed LineDetail records into a Vector.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class LineDetailList {
	private Vector items = new Vector();

	public static LineDetailList fromBytes(byte bytes[]) {
		LineDetailList lineList = new LineDetailList();
		Vector temp = new Vector();
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);

		try {
			int count = dis.readInt();

			for (int i = 0; i < count; i++) {
				int len = dis.readInt();
				// Rejects negative lengths and lengths beyond the remaining bytes before
				// allocating; the thrown exception is caught below, leaving the list empty.
				if (len < 0 || len > dis.available()) {
					throw new IOException("Invalid record length: " + len);
				}
				byte b1[] = new byte[len];
				dis.read(b1);
				LineDetail line = LineDetail.fromBytes(b1);
				temp.addElement(line);
			}

			// Items are published only after every record parses, so any failure returns an empty
			// list.
			lineList.items = temp;
			bais.close();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lineList;
	}

	public final Vector getItems() {
		return this.items;
	}
}
