/*
 * Holds a Vector of MapCollectionItem and converts it to and from bytes: a four-byte count, then
 * for each item a four-byte length followed by the item's own bytes.
 */
package com.nordalix.mybuswz.history;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public final class MapCollectionList {

	private Vector items = new Vector();
	
	public static MapCollectionList fromBytes(byte[] b) {
		MapCollectionList list = new MapCollectionList();
		Vector tempItems = new Vector();
		ByteArrayInputStream bais = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bais);
		try {
			int size = dis.readInt();
			for(int i = 0; i < size; i++) {
				int len = dis.readInt();
				byte[] bb = new byte[len];
				dis.read(bb);
				tempItems.addElement(MapCollectionItem.fromBytes(bb));
			}
			// The list is swapped in only after all entries are read, so a failure partway through
			// leaves it empty.
			list.items = tempItems;
			bais.close();
			dis.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	public final byte[] toBytes() {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			// Two 18-byte items give 4 + (4 + 18) × 2 = 48 bytes; toBytes is called twice per
			// item, so both calls must match.
			int size = items.size();
			dos.writeInt(size);
			for(int i = 0; i < size; i ++) {
				MapCollectionItem item = (MapCollectionItem) items.elementAt(i);
				dos.writeInt(item.toBytes().length);
				dos.write(item.toBytes());
			}
			baos.close();
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return baos.toByteArray();
	}
	
	/**
	 * Returns the field's Vector itself, so changes made by callers affect this list.
	 */
	public final Vector getItems() {
		return items;
	}
}
