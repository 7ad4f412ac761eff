/*
 * A list of BusLineInfo records stored as an int count followed by, for each record, an int length
 * and that record's bytes. fromBytes installs the parsed list only after every record is read, so
 * any failure part way through yields an empty list rather than a partial one.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class BusLineList implements ByteSerializable  {

	private Vector lines = new Vector();

	public static BusLineList fromBytes(byte[] aData) {
		BusLineList ins = new BusLineList();
		Vector lines = new Vector();
		ByteArrayInputStream bis;
		DataInputStream ds;
		bis = new ByteArrayInputStream(aData);
		ds = new DataInputStream(bis);

		try {
			int count = ds.readInt();
			for (int i=0; i<count; i++)
			{
				int cnt = ds.readInt();
				// A negative length or one past the remaining bytes stops the parse; a negative
				// count simply skips the loop.
				if (cnt < 0 || cnt > ds.available())
					throw new IOException("Invalid line length: " + cnt);
				byte[] bb = new byte[cnt];
				ds.read(bb);
				BusLineInfo blInfo = BusLineInfo.fromBytes(bb);
				lines.addElement(blInfo);
			}
			ins.lines = lines;
			bis.close();
			ds.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ins;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream bos;
		DataOutputStream ds;
		bos = new ByteArrayOutputStream();
		ds = new DataOutputStream(bos);

		try {
			ds.writeInt(lines.size());
			for (int i = 0; i < lines.size(); i++) {
				BusLineInfo bl = (BusLineInfo) lines.elementAt(i);
				// toBytes runs twice per record, once for the length and once for the data, so the
				// record must not change between the two calls.
				ds.writeInt(bl.toBytes().length);
				ds.write(bl.toBytes());
			}
			bos.close();
			ds.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bos.toByteArray();
	}

	/**
	 * Returns the live Vector, so changes made through it appear in the next toBytes.
	 */
	public final Vector getLines() {
		return lines;
	}

}
