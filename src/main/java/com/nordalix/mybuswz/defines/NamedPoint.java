/*
 * Name with latitude and longitude, converted to and from bytes as one UTF string followed by two
 * 8-byte doubles. There are no setters, so values come only from fromBytes, and on a read failure
 * unread fields stay null or 0.0. Example: name "A" gives a 2-byte length 00 01, the byte 41, then
 * 16 bytes of doubles, 19 bytes in all.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class NamedPoint {
	
    private String name;
    private double latitude;
    private double longitude;

    public static NamedPoint fromBytes(byte[] bytes) {
        NamedPoint namedPoint = new NamedPoint();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        try {
            namedPoint.name = dataInputStream.readUTF();
            namedPoint.latitude = dataInputStream.readDouble();
            namedPoint.longitude = dataInputStream.readDouble();
            byteArrayInputStream.close();
            dataInputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return namedPoint;
    }

    /**
     * A null name, as in an instance fromBytes did not fill, makes writeUTF throw; the catch
     * prints it and the result is empty.
     */
    public final byte[] toBytes() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeUTF(this.name);
            dataOutputStream.writeDouble(this.latitude);
            dataOutputStream.writeDouble(this.longitude);
            byteArrayOutputStream.close();
            dataOutputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    public final String getName() {
        return this.name;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }
}
