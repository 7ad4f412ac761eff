/*
 * Holds a version, two vectors of nested records and six strings, and converts them to and from
 * bytes. The layout is: int version, int item count, then each item as an int length followed by
 * that many bytes of RecordInfo; the same count and length-prefixed pattern for LineInfo2 extras;
 * then six UTF strings. fromBytes and toBytes keep this order, so any field added to one must be
 * added to the other at the same position.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public final class LineData {
	
    /**
     * No setter exists; it is set only by fromBytes and written back unchanged by toBytes.
     */
    private int version;
    /**
     * Every element must be a RecordInfo, since toBytes casts each one.
     */
    private Vector items;
    /**
     * Every element must be a LineInfo2, since toBytes casts each one.
     */
    private Vector extras;
    public String title;
    public String subtitle;
    public String description;
    public String remark;
    public String note;
    public String footer;

    public LineData() {
        this.version = 0;
        this.items = new Vector();
        this.extras = new Vector();
        this.title = "";
        this.subtitle = "";
        this.description = "";
        this.remark = "";
        this.note = "";
        this.footer = "";
    }

    /**
     * Any failure, such as a negative length, stops parsing; fields read so far are kept and the
     * rest keep constructor defaults.
     */
    public static LineData fromBytes(byte[] bytes) {
        LineData lineData = new LineData();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        try {
            lineData.version = dataInputStream.readInt();
            int i = dataInputStream.readInt();
            int n;
            // A count of 0 or less skips the loop, leaving the vector empty.
            for (n = 0; n < i; ++n) {
                byte[] array2 = new byte[dataInputStream.readInt()];
                dataInputStream.read(array2);
                lineData.items.addElement(RecordInfo.fromBytes(array2));
            }
            int j = dataInputStream.readInt();
            int n2 = 0;
            while (n2 < j) {
                final byte[] array3 = new byte[dataInputStream.readInt()];
                dataInputStream.read(array3);
                lineData.extras.addElement(LineInfo2.fromBytes(array3));
                ++n2;
            }
            lineData.title = dataInputStream.readUTF();
            lineData.subtitle = dataInputStream.readUTF();
            lineData.description = dataInputStream.readUTF();
            lineData.remark = dataInputStream.readUTF();
            lineData.note = dataInputStream.readUTF();
            lineData.footer = dataInputStream.readUTF();
            byteArrayInputStream.close();
            dataInputStream.close();
            return lineData;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return lineData;
        }
    }

    public final int getVersion() {
        return this.version;
    }

    /**
     * Example: version 3 with one item of 10 bytes and no extras starts as 00000003, 00000001,
     * 0000000A, the ten item bytes, then 00000000 for the extras count.
     */
    public final byte[] toBytes() {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeInt(this.version);
            dataOutputStream.writeInt(this.items.size());
            byte[] array2;
            for (int i = 0; i < this.items.size(); ++i) {
                final RecordInfo recordInfo = (RecordInfo)this.items.elementAt(i);
                // The length prefix and the payload come from two separate toBytes calls, so both
                // calls must produce the same bytes.
                dataOutputStream.writeInt(recordInfo.toBytes().length);
                array2 = recordInfo.toBytes();
                dataOutputStream.write(array2);
            }
            dataOutputStream.writeInt(this.extras.size());
            int j = 0;
            while (j < this.extras.size()) {
                final LineInfo2 lineInfo2 = (LineInfo2)this.extras.elementAt(j);
                dataOutputStream.writeInt(lineInfo2.toBytes().length);
                array2 = lineInfo2.toBytes();
                dataOutputStream.write(array2);
                ++j;
            }
            dataOutputStream.writeUTF(this.title);
            dataOutputStream.writeUTF(this.subtitle);
            dataOutputStream.writeUTF(this.description);
            dataOutputStream.writeUTF(this.remark);
            dataOutputStream.writeUTF(this.note);
            dataOutputStream.writeUTF(this.footer);
            byteArrayOutputStream.close();
            dataOutputStream.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns the live vector, so callers' additions are written by the next toBytes.
     */
    public final Vector getExtras() {
        return this.extras;
    }

    public final Vector getItems() {
        return this.items;
    }
}
