/*
 * Holds one line's id, direction and an ordered Vector of RouteDetail entries, and converts it to
 * and from bytes. The layout is lineId, direction and an entry count, then for each entry a 4-byte
 * length followed by that entry's own bytes, all big-endian. fromBytes hands each slice to
 * RouteDetail.fromBytes, and toBytes writes the same order back.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class LineData2 implements ByteSerializable {
    private int lineId = 0;
    private int direction = 0;
    Vector stations = new Vector();

    public static LineData2 fromBytes(final byte[] data) {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(in);

        LineData2 packet = new LineData2();

        try {
            packet.lineId = is.readInt();
            packet.direction = is.readInt();

            int size = is.readInt();
            // Entries go into a local Vector that is assigned only after the loop. A truncated or
            // bad input therefore leaves stations as an empty Vector, while lineId and direction
            // keep whatever was already read.
            Vector stations = new Vector();

            for (int i = 0; i < size; ++i) {
                int len = is.readInt();
                // A negative length, or one larger than the remaining bytes, aborts the parse.
                // Once the check passes, the read below fills the whole buffer because the stream
                // is backed by the byte array.
                if (len < 0 || len > is.available()) {
                    throw new IOException("invalid length: " + len);
                }
                byte[] buffer = new byte[len];
                is.read(buffer, 0, len);

                RouteDetail line = RouteDetail.fromBytes(buffer);
                stations.addElement(line);
            }

            packet.stations = stations;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return packet;
    }

    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(out);

        try {
            os.writeInt(lineId);
            os.writeInt(direction);
            os.writeInt(stations.size());

            for (int i = 0; i < stations.size(); ++i) {
                RouteDetail data = (RouteDetail) stations.elementAt(i);
                os.writeInt(data.toBytes().length);
                os.write(data.toBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return out.toByteArray();
    }

    public final int getLineId() {
        return lineId;
    }

    public final int getDirection() {
        return direction;
    }

    public final Vector getStations() {
        return stations;
    }
}
