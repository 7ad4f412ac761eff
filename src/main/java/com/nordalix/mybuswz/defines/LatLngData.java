/*
 * Serializes one coordinate pair as a 16-byte big-endian record, lat then lng, each as a Java
 * double; there is no matching reader here.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class LatLngData implements ByteSerializable {
    public double lat = 0;
    public double lng = 0;

    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(out);

        try {
            os.writeDouble(lat);
            os.writeDouble(lng);

            out.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out.toByteArray();
    }

}
