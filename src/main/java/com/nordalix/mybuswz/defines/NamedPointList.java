/*
 * List of NamedPoint entries converted to and from bytes as an int count followed by each point as
 * an int length and its bytes. Example: one point named "A" takes 4 bytes of count, 4 of length
 * 19, then 19 bytes of point, 27 in all. getPoints returns the live vector, and toBytes casts each
 * element to NamedPoint, so only NamedPoint objects may be added.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public final class NamedPointList {
	
    private Vector points;

    public NamedPointList() {
        points = new Vector();
    }

    public static NamedPointList fromBytes(byte[] bytes) {
        NamedPointList namedPointList = new NamedPointList();
        // Parsed into a separate vector and attached only after every entry is read, so a failed
        // parse returns the empty list from the constructor rather than a partial one.
        Vector points = new Vector();
        ByteArrayInputStream  byteArrayInputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        try {
            int n = dataInputStream.readInt();
            for (int i = 0; i < n; ++i) {
                byte[] array2 = new byte[dataInputStream.readInt()];
                dataInputStream.read(array2);
                points.addElement(NamedPoint.fromBytes(array2));
            }
            namedPointList.points = points;
            byteArrayInputStream.close();
            dataInputStream.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return namedPointList;
    }

    /**
     * The length prefix and the payload come from two separate toBytes calls on each point, so
     * both must produce the same bytes.
     */
    public final byte[] toBytes() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeInt(this.points.size());
            for (int i = 0; i < this.points.size(); ++i) {
                NamedPoint namedPoint = (NamedPoint)this.points.elementAt(i);
                dataOutputStream.writeInt(namedPoint.toBytes().length);
                byte[] array2 = namedPoint.toBytes();
                dataOutputStream.write(array2);
            }
            byteArrayOutputStream.close();
            dataOutputStream.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    public final Vector getPoints() {
        return points;
    }
}
