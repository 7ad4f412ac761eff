/*
 * Decodes a versioned list of transit lines: a version int, a count, then that many
 * length-prefixed TransitRecord blobs.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

public final class LineList {
	private int version = 0;
	private Vector lines = new Vector();

	/**
	 * Turns a negative or overlong length prefix into an EOFException, which stops decoding.
	 */
	private static int readLength(DataInputStream dis) throws IOException {
		int len = dis.readInt();
		if (len < 0 || len > dis.available()) {
			throw new EOFException();
		}
		return len;
	}

	/**
	 * The version is kept even if a later record fails. The lines are replaced only when every
	 * record decodes, so a failure leaves an empty list.
	 */
	public static LineList fromBytes(byte[] data) {
		LineList list = new LineList();
		Vector vec = new Vector();

		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			list.version = dis.readInt();
			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
				byte[] record = new byte[readLength(dis)];
				dis.read(record);
				TransitRecord lInfo = TransitRecord.fromBytes(record);
				vec.addElement(lInfo);
			}
			list.lines = vec;
			bais.close();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public final Vector getLines() {
		return lines;
	}
}
