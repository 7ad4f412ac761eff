/*
 * Tagged container holding at most one of three payload types, with kind recording which: 0 none,
 * 1 RecordList, 2 LineData, 3 LineInfoList. toBytes writes kind as an int, then for kinds 1 to 3
 * the payload's length and bytes; fromBytes reads that layout back. Only payloadB has a setter, so
 * kinds 1 and 3 arise only from parsing.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PayloadHolder {

    private int kind;
    private RecordList payloadA;
    private LineData payloadB;
    private LineInfoList payloadC;

    public PayloadHolder() {
        kind = 0;
        payloadA = null;
        payloadB = null;
        payloadC = null;
    }

    public final void setPayloadB(LineData value) {
        payloadB = value;
        if (payloadB != null)
            kind = 2;
    }

    public final byte[] toBytes() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            // Kind 0 or any unknown kind yields just the four-byte tag, so an empty holder
            // serializes to 4 bytes.
            dos.writeInt(kind);
            if (kind == 1) {
                // The length prefix lets the reader size its buffer: a 10-byte kind 1 payload
                // gives 4 + 4 + 10 = 18 bytes.
                byte[] binary = payloadA.toBytes();
                dos.writeInt(binary.length);
                dos.write(binary);
            } else if (kind == 2) {
                byte[] binary = payloadB.toBytes();
                dos.writeInt(binary.length);
                dos.write(binary);
            } else if (kind == 3) {
                byte[] binary = payloadC.toBytes();
                dos.writeInt(binary.length);
                dos.write(binary);
            }


            bos.close();
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ByteArrayOutputStream keeps its buffer after close, and on an exception the bytes
        // written so far are returned.
        return bos.toByteArray();
    }

    public final static PayloadHolder fromBytes(byte[] buffer) {

        PayloadHolder holder = new PayloadHolder();
        ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
        DataInputStream dis = new DataInputStream(bis);

        try {
            // kind is kept as read, so an unknown tag survives with every payload null.
            holder.kind = dis.readInt();

            if (holder.kind == 1) {
                byte[] binary;
                int len = dis.readInt();
                // Rejects negative lengths or lengths beyond the remaining bytes before
                // allocating; the IOException is caught below, leaving kind set and the payload
                // null.
                checkLength(len, dis);
                binary = new byte[len];
                dis.read(binary);
                holder.payloadA = RecordList.fromBytes(binary);
                if (holder.payloadA != null)
                    holder.kind = 1;
            } else if (holder.kind == 2) {
                byte[] binary;
                int len = dis.readInt();
                checkLength(len, dis);
                binary = new byte[len];
                dis.read(binary);
                holder.setPayloadB(LineData.fromBytes(binary));
            } else if (holder.kind == 3) {
                byte[] binary;
                int len = dis.readInt();
                checkLength(len, dis);
                binary = new byte[len];
                dis.read(binary);
                holder.payloadC = LineInfoList.fromBytes(binary);
                if (holder.payloadC != null)
                    holder.kind = 3;
            }

            bis.close();
            dis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    /**
     * For a stream over a byte array, available() is the exact unread count, e.g. 8 left means len
     * 9 fails.
     */
    private static void checkLength(int len, DataInputStream dis) throws IOException {
        if (len < 0 || len > dis.available())
            throw new IOException("invalid block length: " + len);
    }

    public final int getKind() {
        return kind;
    }

    public final RecordList getPayloadA() {
        return payloadA;
    }

    public final LineData getPayloadB() {
        return payloadB;
    }

    public final LineInfoList getPayloadC() {
        return payloadC;
    }

}
