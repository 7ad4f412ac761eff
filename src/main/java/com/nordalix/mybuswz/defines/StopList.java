/*
 * Stores a list of StopInfo2 entries as a four-byte count. Each stop follows as a four-byte length
 * and then that stop's own record, and fromBytes reads the same layout back.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public final class StopList implements ByteSerializable {
    private Vector items = new Vector();

    public static StopList fromBytes(byte[] bytes) {
        StopList instance = new StopList();
        Vector v = new Vector();
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            int len = dis.readInt();
            for (int i = 0; i < len; i++) {
                byte[] item_bytes = new byte[dis.readInt()];
                dis.read(item_bytes);
                v.addElement(StopInfo2.fromBytes(item_bytes));
            }
            // The decoded list replaces the empty one only after all items succeed, so a failure
            // returns an instance with an empty list.
            instance.items = v;
            bais.close();
            dis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return instance;
    }

    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // Every element must be a StopInfo2. Example: two stops of 44 bytes each give 4 + 2 x
            // (4 + 44) = 100 bytes.
            dos.writeInt(items.size());
            for (int i = 0; i < items.size(); i++) {
                StopInfo2 stopinfo2 = (StopInfo2) items.elementAt(i);
                byte[] item_bytes = stopinfo2.toBytes();
                dos.writeInt(item_bytes.length);
                dos.write(item_bytes);
            }
            baos.close();
            dos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * Returns the internal Vector itself, so changes made to it are what toBytes later writes.
     */
    public final Vector getItems() {
        return this.items;
    }
}
