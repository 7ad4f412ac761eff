/*
 * Route endpoints, times and coordinates kept in public fields and written to bytes as eight UTF
 * strings, four doubles and one boolean, in declaration order. The constructor sets every string
 * to "" and enabled to true, so a fresh instance serializes to 49 bytes: 8 two-byte empty strings,
 * 32 bytes of doubles and 1 boolean byte. A null string assigned later makes writeUTF throw, and
 * the catch returns only the bytes written before that field.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class RouteSettings implements ByteSerializable {
	
    public String name;
    public String startName;
    public String endName;
    public String startCode;
    public String endCode;
    public String startTime;
    public String endTime;
    public String remark;
    public double startLat;
    public double startLng;
    public double endLat;
    public double endLng;
    public boolean enabled;

    public RouteSettings() {
        this.name = "";
        this.startName = "";
        this.endName = "";
        this.startCode = "";
        this.endCode = "";
        this.startTime = "";
        this.endTime = "";
        this.remark = "";
        this.startLat = 0.0;
        this.startLng = 0.0;
        this.endLat = 0.0;
        this.endLng = 0.0;
        this.enabled = true;
    }

    @Override
    public final byte[] toBytes() {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeUTF(this.name);
            dataOutputStream.writeUTF(this.startName);
            dataOutputStream.writeUTF(this.endName);
            dataOutputStream.writeUTF(this.startCode);
            dataOutputStream.writeUTF(this.endCode);
            dataOutputStream.writeUTF(this.startTime);
            dataOutputStream.writeUTF(this.endTime);
            dataOutputStream.writeUTF(this.remark);
            dataOutputStream.writeDouble(this.startLat);
            dataOutputStream.writeDouble(this.startLng);
            dataOutputStream.writeDouble(this.endLat);
            dataOutputStream.writeDouble(this.endLng);
            // The boolean takes one byte, 01 for true and 00 for false.
            dataOutputStream.writeBoolean(this.enabled);
            byteArrayOutputStream.close();
            dataOutputStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }
}
