/*
 * Wraps an ordered Vector of StationRecord objects and converts it to and from bytes: a 4-byte
 * count, then for each station a 4-byte length and that station's own encoding. fromBytes
 * delegates each slice to StationRecord.fromBytes, and toBytes reverses the process in the same
 * order.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class StationList implements ByteSerializable {
    Vector stations = new Vector();

    public static StationList fromBytes(final byte[] data) {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(in);

        StationList item = new StationList();

        try {
            int size = is.readInt();
            // Stations gather in a local Vector that replaces the field only after all are read,
            // so a bad length or short input leaves an empty list.
            Vector stations = new Vector();

            for (int i = 0; i < size; ++i) {
                int len = is.readInt();
                if (len < 0 || len > is.available()) {
                    throw new IOException("invalid length: " + len);
                }
                byte[] buffer = new byte[len];
                is.read(buffer, 0, len);

                StationRecord obj = StationRecord.fromBytes(buffer);
                stations.addElement(obj);
            }

            item.stations = stations;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Stores the caller's Vector itself. toBytes casts each element to StationRecord, so the
     * Vector must hold only StationRecord objects.
     */
    public final void setStations(final Vector stations) {
        this.stations = stations;
    }

    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(out);

        try {
            os.writeInt(stations.size());

            for (int i = 0; i < stations.size(); ++i) {
                StationRecord item = (StationRecord) stations.elementAt(i);
                os.writeInt(item.toBytes().length);
                os.write(item.toBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return out.toByteArray();
    }

    public final Vector getStations() {
        return stations;
    }
}
