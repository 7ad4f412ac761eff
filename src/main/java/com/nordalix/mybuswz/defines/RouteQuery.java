/*
 * A query text plus an EntryListPacket of parameters, stored as a UTF string, an int length and
 * that many parameter bytes. fromBytes never throws; on bad input it keeps the defaults for
 * whatever it could not read.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class RouteQuery implements ByteSerializable {

	private String text = "";
	private EntryListPacket params = new EntryListPacket();

	public static RouteQuery fromBytes (byte[] aData) {
		RouteQuery ins = new RouteQuery();
		ByteArrayInputStream bis;
		DataInputStream ds;
		bis = new ByteArrayInputStream(aData);
		ds = new DataInputStream(bis);

		try {
			ins.text = ds.readUTF();
			int len = ds.readInt();
			// A negative length or one beyond the remaining bytes stops parsing, which leaves
			// params as an empty EntryListPacket.
			if (len < 0 || len > ds.available())
				throw new IOException("Invalid params length: " + len);
			byte[] bb = new byte[len];
			ds.read(bb);
			ins.params = EntryListPacket.fromBytes(bb);
			bis.close();
			ds.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ins;
	}

	@Override
	public final byte[] toBytes () {
		ByteArrayOutputStream bos;
		DataOutputStream ds;
		bos = new ByteArrayOutputStream();
		ds = new DataOutputStream(bos);

		try {
			ds.writeUTF(text);
			// params is encoded twice, once for the length prefix and once for the data itself.
			ds.writeInt(params.toBytes().length);
			ds.write(params.toBytes());
			bos.close();
			ds.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bos.toByteArray();
	}

	public final String getText() {
		return text;
	}

	/**
	 * Returns the live params object, so edits to it change what the next toBytes writes.
	 */
	public final EntryListPacket getParams() {
		return params;
	}
}
