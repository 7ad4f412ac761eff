/*
 * Round-trips a list of StringPairRecord entries: an int count, then each entry's encoded length
 * followed by its bytes.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

public final class StringPairList implements ByteSerializable {
	Vector items = new Vector();

	public static StringPairList fromBytes(byte[] data) {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		StringPairList plist = new StringPairList();

		try {
			// read size
			int size = dis.readInt();

			Vector vec = new Vector();

			// get the content
			for (int i = 0; i < size; i++) {
				// A length below zero or beyond the remaining bytes ends decoding with
				// EOFException. The partial Vector is then dropped and the list stays empty.
				int cnt = dis.readInt();
				if (cnt < 0 || cnt > dis.available()) {
					throw new EOFException();
				}
				byte[] bytesEach = new byte[cnt];
				dis.read(bytesEach, 0, cnt);
				StringPairRecord mpp = StringPairRecord.fromBytes(bytesEach);
				vec.addElement(mpp);
			}

			plist.items = vec;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return plist;
	}
	
	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			// write the size of overall list
			dos.writeInt(this.items.size());

			// write the len
			for (int i = 0; i < this.items.size(); i++) {
				StringPairRecord mpp = (StringPairRecord) this.items.elementAt(i);
				// Each record is encoded twice, once for the length and once for the bytes. The
				// two arrays are equal because the record does not change between the calls.
				dos.writeInt(mpp.toBytes().length);
				dos.write(mpp.toBytes());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return baos.toByteArray();
	}

	/**
	 * Returns the list's own Vector, so changes made through it change this list.
	 */
	public final Vector getItems() {
		return items;
	}
	}
