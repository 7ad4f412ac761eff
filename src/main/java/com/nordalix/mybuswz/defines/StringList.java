/*
 * Stores a list of strings as a four-byte count followed by each string in DataOutputStream's UTF
 * form, and reads them back in the same order.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class StringList implements ByteSerializable {
	Vector elements;

	public StringList() {
		this.elements = new Vector();
	}

	public static StringList fromBytes(byte[] bytes) {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		StringList instance = new StringList();
		try {
			int len = dis.readInt();
			Vector v = new Vector();
			for (int i = 0; i < len; i++) {
				v.addElement(dis.readUTF());
			}
			// On an IOException the instance keeps its empty list; setElements stores the given
			// Vector itself rather than a copy.
			instance.setElements(v);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return instance;
	}

	public final void setElements(Vector elements) {
		this.elements = elements;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			// Every element must be a non-null String. Example: the list ["ab"] encodes as 4 count
			// bytes plus a 2-byte length and 2 characters, 8 bytes in total.
			dos.writeInt(this.elements.size());
			for (int i = 0; i < this.elements.size(); i++) {
				dos.writeUTF((String) this.elements.elementAt(i));
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return baos.toByteArray();
	}
}
