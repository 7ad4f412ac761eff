/*
 * Reads and writes a list of NewsItem records as a four-byte count followed by, for each item, a
 * four-byte length and that item's bytes.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class NewsItemList {

	private Vector items = new Vector();
	
	public static NewsItemList fromBytes(byte[] bytes) {
		NewsItemList itemList = new NewsItemList();
		Vector temp = new Vector();

		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			int count = dis.readInt();
			for (int i = 0; i < count; i++) {
				int len = dis.readInt();
				if (len < 0 || len > dis.available()) {
					throw new IOException("Invalid record length: " + len);
				}
				byte[] b1 = new byte[len];
				dis.read(b1);
				NewsItem item = NewsItem.fromBytes(b1);
				temp.addElement(item);
			}

			// The vector is replaced only after all records decode; a failure leaves the list
			// empty.
			itemList.items = temp;
			bais.close();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itemList;
	}

	/**
	 * Produces the format fromBytes reads. Example: two items of 40 and 52 bytes give 4 + (4 + 40)
	 * + (4 + 52) = 104 bytes. Each element must be a NewsItem; otherwise the cast throws, the
	 * exception is printed and a truncated array is returned.
	 */
	public final byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeInt(items.size());
			for (int i = 0; i < items.size(); i++) {
				NewsItem item = (NewsItem) items.elementAt(i);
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

	public final Vector getItems() {
		return this.items;
	}
}
