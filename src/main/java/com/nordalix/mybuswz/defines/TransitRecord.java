/*
 * Transit record with two ints and five strings in public fields, converted to and from bytes as
 * routeId, sequence, then five UTF strings. fromBytes reads in the same order toBytes writes, so
 * the two round-trip; a field added to one must go at the same position in the other. Defaults are
 * 0 and "", which serialize to 18 bytes: two 4-byte ints plus five 2-byte empty strings.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class TransitRecord implements ByteSerializable {
	
    public int routeId;
    public int sequence;
    public String name;
    public String startStation;
    public String endStation;
    public String time;
    public String remark;

    public TransitRecord() {
        this.routeId = 0;
        this.sequence = 0;
        this.name = "";
        this.startStation = "";
        this.endStation = "";
        this.time = "";
        this.remark = "";
    }

    /**
     * Short or damaged input stops reading; fields read so far are kept and the rest keep
     * constructor defaults.
     */
    public static TransitRecord fromBytes(byte[] bytes) {
        TransitRecord transitRecord = new TransitRecord();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        try {
            transitRecord.routeId = dataInputStream.readInt();
            transitRecord.sequence = dataInputStream.readInt();
            transitRecord.name = dataInputStream.readUTF();
            transitRecord.startStation = dataInputStream.readUTF();
            transitRecord.endStation = dataInputStream.readUTF();
            transitRecord.time = dataInputStream.readUTF();
            transitRecord.remark = dataInputStream.readUTF();
            byteArrayInputStream.close();
            dataInputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return transitRecord;
    }

    /**
     * A null string assigned to a public field makes writeUTF throw, and the catch returns only
     * the bytes written before it.
     */
    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeInt(this.routeId);
            dataOutputStream.writeInt(this.sequence);
            dataOutputStream.writeUTF(this.name);
            dataOutputStream.writeUTF(this.startStation);
            dataOutputStream.writeUTF(this.endStation);
            dataOutputStream.writeUTF(this.time);
            dataOutputStream.writeUTF(this.remark);
            byteArrayOutputStream.close();
            dataOutputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }
}
