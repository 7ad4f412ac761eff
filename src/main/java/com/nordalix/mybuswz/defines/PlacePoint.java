/*
 * A named place with coordinates, city, address and phone, encoded as two doubles then four
 * writeUTF strings in the order lat, lng, name, city, address, tel; fromBytes reads them back in
 * that order. The timestamp field is not part of the encoding, so a decoded point always has it at
 * 0.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class PlacePoint {
    private double lat;
    private double lng;
    private String name = "";
    private String city = "";
    private String address = "";
    private String tel = "";
    private long timestamp = 0;

    public final byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(out);

        try {
            os.writeDouble(lat);
            os.writeDouble(lng);
            os.writeUTF(name);
            os.writeUTF(city);
            os.writeUTF(address);
            os.writeUTF(tel);
            // Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
            // everything written.
            out.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out.toByteArray();
    }

    public static PlacePoint fromBytes(final byte[] data) {
        PlacePoint packet = new PlacePoint();

        ByteArrayInputStream in = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(in);

        // On short or malformed input the exception is printed, and the point keeps the values
        // read so far, with 0.0 and the initial strings for the rest.
        try {
            packet.lat = is.readDouble();
            packet.lng = is.readDouble();
            packet.name = is.readUTF();
            packet.city = is.readUTF();
            packet.address = is.readUTF();
            packet.tel = is.readUTF();
            in.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packet;
    }

    public final double getLat() {
        return lat;
    }

    public final double getLng() {
        return lng;
    }

    public final String getAddress() {
        return address;
    }

    public final String getTel() {
        return tel;
    }
}
