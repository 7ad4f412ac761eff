/*
 * Packs a latitude/longitude bounding box into a fixed 32-byte big-endian record: four doubles
 * written in the order minLat, minLng, maxLat, maxLng. There is no reader here, so any decoder
 * must follow that order.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class BoundsData implements ByteSerializable {
    public double minLat = 0;
    public double minLng = 0;
    public double maxLat = 0;
    public double maxLng = 0;

    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(out);

        try {
            os.writeDouble(minLat);
            os.writeDouble(minLng);
            os.writeDouble(maxLat);
            os.writeDouble(maxLng);

            out.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out.toByteArray();
    }
}
