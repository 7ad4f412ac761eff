/*
 * Holds one stop and converts it to and from the flat byte record that StopList embeds with a
 * length prefix. A stop has a name, a code, an order number, latitude, longitude, radius,
 * altitude, pinyin and a remark. The record order is name, code, order, latitude, longitude,
 * radius, altitude, pinyin, remark. fromBytes must read exactly what toBytes writes.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class StopInfo2 {
    private double altitude;
    private String code = "";
    private String name = "";
    /**
     * A stop decoded by fromBytes keeps order 999 only when the record ends before the order
     * field.
     */
    private int order = 999;
    private String pinyin = "";
    private double radius;
    private String remark = "";

    public static StopInfo2 fromBytes(byte[] bytes) {
        StopInfo2 instance = new StopInfo2();
        // Failures are printed and the partly filled instance is returned, with unread fields left
        // at their defaults.
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            DataInputStream dis = new DataInputStream(bais);
            instance.name = dis.readUTF();
            instance.code = dis.readUTF();
            instance.order = dis.readInt();
            instance.latitude = dis.readDouble();
            instance.longitude = dis.readDouble();
            instance.radius = dis.readDouble();
            instance.altitude = dis.readDouble();
            instance.pinyin = dis.readUTF();
            instance.remark = dis.readUTF();
            bais.close();
            dis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return instance;
    }

    public final byte[] toBytes() {
        // Example: a stop with all strings empty takes 2 bytes each for name and code, 4 for
        // order, 32 for the four doubles and 2 each for pinyin and remark, 44 bytes in all.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeUTF(this.name);
            dos.writeUTF(this.code);
            dos.writeInt(this.order);
            dos.writeDouble(this.latitude);
            dos.writeDouble(this.longitude);
            dos.writeDouble(this.radius);
            dos.writeDouble(this.altitude);
            dos.writeUTF(this.pinyin);
            dos.writeUTF(this.remark);
            baos.close();
            dos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return baos.toByteArray();
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getPinyin() {
        return this.pinyin;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final double getRadius() {
        return this.radius;
    }

    public final double getAltitude() {
        return this.altitude;
    }

    public final String getName() {
        return this.name;
    }

    public final String getCode() {
        return this.code;
    }

	/**
	 * latitude and longitude are declared down here but are ordinary instance fields, serialized
	 * between order and radius.
	 */
	private double latitude;

	public final int getOrder() {
        return this.order;
    }

	private double longitude;
}
