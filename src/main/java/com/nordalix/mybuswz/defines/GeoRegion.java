/*
 * Region name and lat/lng bounding box with public fields, written to bytes as one UTF string and
 * four doubles in the order minLat, minLng, maxLat, maxLng. regionName has no default; if null,
 * writeUTF throws, the catch prints it and the result is empty.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class GeoRegion implements ByteSerializable {

    public String regionName;
    public double minLat;
    public double minLng;
    public double maxLat;
    public double maxLng;

    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
        try {
            dataOutputStream.writeUTF(regionName);
            dataOutputStream.writeDouble(minLat);
            dataOutputStream.writeDouble(minLng);
            dataOutputStream.writeDouble(maxLat);
            dataOutputStream.writeDouble(maxLng);
            outputStream.close();
            dataOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputStream.toByteArray();
    }
}
