/*
 * Holds a Vector of HistoryItem and converts it to and from bytes: a four-byte count, then for
 * each item a four-byte length followed by that item's own HistoryItem bytes.
 */
package com.nordalix.mybuswz.history;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public final class HistoryItemList {

	private Vector items = new Vector();

	/**
	 * 将一个包含HistoryItemList内部信息的字节序列转为一个HistoryItemList
	 * 
	 * @param b
	 *            要转化的字节序列
	 * @return 返回转化的HistoryItemList
	 */
	public static HistoryItemList fromBytes(byte[] b) {
		HistoryItemList list = new HistoryItemList();
		Vector tempItems = new Vector();
		ByteArrayInputStream bais = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bais);
		try {
			int size = dis.readInt();
			for(int i = 0; i < size; i++) {
				int len = dis.readInt();
				byte[] bb = new byte[len];
				dis.read(bb);
				tempItems.addElement(HistoryItem.fromBytes(bb));
			}
			// items is replaced only after every entry has been read, so a failure partway through
			// returns an empty list instead of a partial one.
			list.items = tempItems;
			bais.close();
			dis.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * 将本HistoryItemList转化为一个包含自身信息的字节序列
	 * 
	 * @return 转化后的字节序列
	 */
	public final byte[] toBytes() {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			// Two items of 20 bytes each give 4 + (4 + 20) × 2 = 52 bytes.
			int size = items.size();
			dos.writeInt(size);
			for(int i = 0; i < size; i ++) {
				HistoryItem item = (HistoryItem) items.elementAt(i);
				// toBytes is called once for the length prefix and once for the data, so both
				// calls must produce the same bytes.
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
	 * Returns the field's Vector itself, so callers that add or remove entries change this list
	 * directly.
	 */
	public final Vector getItems() {
		return items;
	}
	
}
