/*
 * A list of LabeledValue items stored as an int count followed by, for each item, an int length
 * and that item's bytes. fromBytes assigns the parsed list only after the whole loop succeeds, so
 * an IOException midway leaves the list empty.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class ItemList implements ByteSerializable {

	Vector items = new Vector();

	public static ItemList fromBytes(byte[] aData) {
		ByteArrayInputStream bis;
		DataInputStream ds;
		bis = new ByteArrayInputStream(aData);
		ds = new DataInputStream(bis);
		ItemList il = new ItemList();
		try {
			int count = ds.readInt();
			Vector items = new Vector();
			for (int i = 0; i < count; i++) {
				int size = ds.readInt();
				// Rejects a negative size or one larger than the remaining bytes before allocating
				// the buffer.
				if (size < 0 || size > ds.available())
					throw new IOException("Invalid item length: " + size);
				byte[] bb = new byte[size];
				ds.read(bb, 0, bb.length);
				LabeledValue item = LabeledValue.fromBytes(bb);
				items.addElement(item);
			}
			il.items = items;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return il;
	}

	/**
	 * The Vector must hold only LabeledValue objects: toBytes catches only IOException, so any
	 * other element type makes it throw ClassCastException.
	 */
	public final void setItems(Vector items) {
		this.items = items;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream bos;
		DataOutputStream ds;
		bos = new ByteArrayOutputStream();
		ds = new DataOutputStream(bos);

		try {
			ds.writeInt(items.size());
			for (int i = 0; i < items.size(); i++) {
				LabeledValue lv = (LabeledValue) items.elementAt(i);
				// Each item is encoded twice, once to get its length and once to write it.
				ds.writeInt(lv.toBytes().length);
				ds.write(lv.toBytes());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bos.toByteArray();
	}

	/**
	 * Returns the live Vector rather than a copy.
	 */
	public final Vector getItems() {
		return items;
	}
}
