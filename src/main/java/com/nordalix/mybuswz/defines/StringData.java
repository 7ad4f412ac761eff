/*
 * Wraps a single string and encodes it as one writeUTF value: a 2-byte length followed by modified
 * UTF-8, so the text is limited to 65535 encoded bytes.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class StringData implements ByteSerializable {
    private String text = "";

    public static StringData fromBytes(final byte[] data) {
        StringData packet = new StringData();

        // Empty input, or input shorter than its length prefix, makes readUTF throw. The exception
        // is printed and text keeps its initial value.
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(data);
            DataInputStream is = new DataInputStream(in);
            packet.text = is.readUTF();
            in.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packet;
    }

    public final void setText(final String text) {
        this.text = text;
    }

    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(out);

        try {
            os.writeUTF(text);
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
}
