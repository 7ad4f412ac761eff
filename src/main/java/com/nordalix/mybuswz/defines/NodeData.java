/*
 * Record of a node with an id, a title, an int width and height, three URL strings, a text and a
 * nested StringList. The scalar fields use DataInput/DataOutput encoding in a fixed order. The
 * StringList is stored as a 4-byte length followed by the bytes from StringList.toBytes, and
 * fromBytes hands that slice back to StringList.fromBytes.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class NodeData implements ByteSerializable {
    private int id = 0;
    private String title = "";
    private int width = 0;
    private int height = 0;
    private String url = "";
    private String imageUrl = "";
    private String iconUrl = "";
    private String text = "";
    private StringList extra = new StringList();

    public static NodeData fromBytes(final byte[] data) {
        NodeData packet = new NodeData();

        ByteArrayInputStream in = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(in);

        try {
            packet.id = is.readInt();
            packet.title = is.readUTF();
            packet.width = is.readInt();
            packet.height = is.readInt();
            packet.url = is.readUTF();
            packet.imageUrl = is.readUTF();
            packet.iconUrl = is.readUTF();
            packet.text = is.readUTF();

            // If the length is negative or exceeds what remains, parsing stops. extra then keeps
            // the empty StringList from its initializer, while the earlier fields stay filled in.
            int len = is.readInt();
            if (len < 0 || len > is.available()) {
                throw new IOException("invalid length: " + len);
            }
            byte[] buffer = new byte[len];
            is.read(buffer);
            packet.extra = StringList.fromBytes(buffer);

            in.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packet;
    }

    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(out);

        try {
            // A string over 65535 encoded bytes makes writeUTF throw here; the exception is
            // printed and the partial array is still returned.
            os.writeInt(id);
            os.writeUTF(title);
            os.writeInt(width);
            os.writeInt(height);
            os.writeUTF(url);
            os.writeUTF(imageUrl);
            os.writeUTF(iconUrl);
            os.writeUTF(text);
            os.writeInt(extra.toBytes().length);
            os.write(extra.toBytes());

            out.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out.toByteArray();
    }

    public final String getText() {
        return text;
    }

    public final StringList getExtra() {
        return extra;
    }
}
