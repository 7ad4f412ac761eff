/*
 * A label, an int value and a note, stored as a modified-UTF string, a 4-byte big-endian int and
 * another UTF string. For example, label "A", value 5 and an empty note take 3 + 4 + 2 = 9 bytes.
 * fromBytes never throws; fields it could not read keep their defaults.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class LabeledValue implements ByteSerializable {

	private String label = "";
	private int value;
	private String note = "";

	public static LabeledValue fromBytes(byte[] aData) {
		LabeledValue ins = new LabeledValue();
		ByteArrayInputStream bis;
		DataInputStream ds;
		bis = new ByteArrayInputStream(aData);
		ds = new DataInputStream(bis);

		try {
			// Reading stops at the first failure, so truncated data may still yield a label but a
			// zero value and empty note.
			ins.label = ds.readUTF();
			ins.value = ds.readInt();
			ins.note = ds.readUTF();
			bis.close();
			ds.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ins;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream bos;
		DataOutputStream ds;
		bos = new ByteArrayOutputStream();
		ds = new DataOutputStream(bos);

		try {
			// The field order must match fromBytes; a null label or note throws here, and only the
			// bytes written before it are returned.
			ds.writeUTF(label);
			ds.writeInt(value);
			ds.writeUTF(note);
			bos.close();
			ds.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bos.toByteArray();
	}

	public final String getNote() {
		return note;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

	public final int getValue() {
		return value;
	}

}
