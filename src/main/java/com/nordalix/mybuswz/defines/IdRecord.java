/*
 * Wraps one int and converts it to and from exactly four big-endian bytes, e.g. value 1 becomes 00
 * 00 00 01.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class IdRecord implements ByteSerializable {
	
    private int value;

    /**
     * With fewer than four bytes, readInt throws EOFException, the catch prints it and the
     * returned record keeps value 0.
     */
    public static IdRecord fromBytes(byte[] bytes) {
        IdRecord idRecord = new IdRecord();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        try {
            idRecord.value = dataInputStream.readInt();
            byteArrayInputStream.close();
            dataInputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return idRecord;
    }

    public final void setValue(int n) {
        this.value = n;
    }

    /**
     * Always yields four bytes, which fromBytes reads back to the same int.
     */
    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeInt(this.value);
            byteArrayOutputStream.close();
            dataOutputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    public final int getValue() {
        return this.value;
    }
}
