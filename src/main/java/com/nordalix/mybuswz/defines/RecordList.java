/*
 * Round-trips a list of ExtendedInfo records as an int count followed by each record's length and
 * bytes. toBytes writes exactly the layout that fromBytes reads.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

public final class RecordList {
	private Vector records = new Vector();

	/**
	 * A length below zero or past the remaining bytes throws EOFException, which ends decoding.
	 */
	private static int readLength(DataInputStream dis) throws IOException {
		int len = dis.readInt();
		if (len < 0 || len > dis.available()) {
			throw new EOFException();
		}
		return len;
	}

	/**
	 * Records are published only after the full count decodes, so on any error the result holds an
	 * empty Vector.
	 */
	public static RecordList fromBytes(byte[] data) {
		RecordList ret = new RecordList();
		Vector records = new Vector();
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
				byte[] record = new byte[readLength(dis)];
				dis.read(record);
				ExtendedInfo eInfo = ExtendedInfo.fromBytes(record);
				records.addElement(eInfo);
			}
			ret.records = records;

			bais.close();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Every element must be an ExtendedInfo; any other element stops encoding, and the bytes
	 * written up to that point are returned. Two records of 5 and 7 bytes give 4 + (4+5) + (4+7) =
	 * 24 bytes.
	 */
	public final byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try {
			dos.writeInt(this.records.size());
			for (int i = 0; i < this.records.size(); i++) {
				ExtendedInfo eInfo = (ExtendedInfo) this.records.elementAt(i);
				byte[] val = eInfo.toBytes();
				dos.writeInt(val.length);
				dos.write(val);
			}
			baos.close();
			dos.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return baos.toByteArray();
	}

	public final Vector getRecords() {
		return this.records;
	}
}
