/*
 * Converts a list of StringRecord entries to and from a length-prefixed binary form: an int count,
 * then for each entry an int byte length followed by that record's own bytes. fromBytes builds
 * records with StringRecord.fromBytes and toBytes writes them with StringRecord.toBytes, so the
 * two layouts match.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class EntryListPacket {
	private Vector entries = new Vector();

	public final Vector getEntries() {
		return entries;
	}

	public static EntryListPacket fromBytes(byte[] bytes) {
		EntryListPacket mp = new EntryListPacket();
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
				bytes));
		try {
			int size = dis.readInt();
			Vector msgs = new Vector();
			for (int i = 0; i < size; i++) {
				int length = dis.readInt();
				// A negative length or one past the remaining input is rejected before the buffer
				// is allocated, and the IOException lands in the catch below.
				if (length < 0 || length > dis.available()) {
					throw new IOException("Invalid entry length: " + length);
				}
				byte[] b = new byte[length];
				dis.read(b, 0, length);
				StringRecord msg = StringRecord.fromBytes(b);
				msgs.addElement(msg);
			}
			// Entries are replaced only after every record has been read, so on any read error the
			// packet keeps its empty initial Vector rather than a partial list.
			mp.setEntries(msgs);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mp;
	}

	public final void setEntries(Vector messages) {
		this.entries = messages;
	}

	public final byte[] toBytes() {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(o);
		try {
			dataout.writeInt(entries.size());
			for (int i = 0; i < entries.size(); i++) {
				StringRecord msg = ((StringRecord) entries.elementAt(i));
				// Example: records of 5 and 3 bytes give 4 + (4 + 5) + (4 + 3) = 20 bytes.
				dataout.writeInt(msg.toBytes().length);
				dataout.write(msg.toBytes());
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return o.toByteArray();

	}
}
