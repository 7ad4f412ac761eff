/*
 * Decodes a count-prefixed list of LineInfo records, each stored as a four-byte length followed by
 * that many bytes.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

public final class LineList2 {
    private Vector items = new Vector();

    public static LineList2 fromBytes(byte[] bytes) {
        LineList2 instance = new LineList2();
        Vector v = new Vector();
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            int len = dis.readInt();
            for (int i = 0; i < len; i++) {
                byte[] item_bytes = new byte[dis.readInt()];
                dis.read(item_bytes);
                v.addElement(LineInfo.fromBytes(item_bytes));
            }
            // The decoded list is swapped in only after every item decodes, so a failure part way
            // leaves the instance with an empty list.
            instance.items = v;
            bais.close();
            dis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return instance;
    }

    public final Vector getItems() {
        return this.items;
    }
}
