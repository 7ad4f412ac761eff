/*
 * Holds a Vector of PlacePoint entries and converts it to and from a byte form: a 4-byte count,
 * then each point as a 4-byte length plus the bytes from PlacePoint.toBytes. It does not implement
 * ByteSerializable.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class PlaceList {
	private Vector items = new Vector();

	public static PlaceList fromBytes(final byte[] data) {
		PlaceList item = new PlaceList();

		Vector items = new Vector();
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		DataInputStream is = new DataInputStream(in);

		try {

			int size = is.readInt();

			for (int i = 0; i < size; ++i) {
				int len = is.readInt();
				// A bad length aborts the loop. Because items is swapped in only after the loop,
				// the result is then an empty list rather than a partial one.
				if (len < 0 || len > is.available()) {
					throw new IOException("invalid length: " + len);
				}
				byte[] buffer = new byte[len];
				is.read(buffer);

				PlacePoint obj = PlacePoint.fromBytes(buffer);
				items.addElement(obj);
			}

			item.items = items;

			in.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return item;
	}

	public final Vector getItems() {
		return items;
	}

	public final byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream os = new DataOutputStream(out);

		try {
			os.writeInt(items.size());
			for (int i = 0; i < items.size(); ++i) {
				PlacePoint item = (PlacePoint) items.elementAt(i);
				os.writeInt(item.toBytes().length);
				os.write(item.toBytes());
			}

			out.close();
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return out.toByteArray();
	}
}
