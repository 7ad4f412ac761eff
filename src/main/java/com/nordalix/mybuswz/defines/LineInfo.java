/*
 * Holds one line entry with a name, a code, a URL and two integer coordinates, and converts it to
 * and from a flat byte record written with DataOutputStream. The record order is name, code, url,
 * x, y, and fromBytes must read exactly the order that toBytes writes.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class LineInfo implements ByteSerializable {
    private String code = "";
    private String name = "";
    private String url = "";
    private int x = 0;
    private int y = 0;

    /**
     * A truncated or malformed record is not reported to the caller: the exception is printed and
     * the instance comes back with the fields read so far, the rest left at their empty or zero
     * defaults.
     */
    public static LineInfo fromBytes(byte[] bytes) {
        LineInfo instance = new LineInfo();
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            instance.name = dis.readUTF();
            instance.code = dis.readUTF();
            instance.url = dis.readUTF();
            instance.x = dis.readInt();
            instance.y = dis.readInt();
            bais.close();
            dis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeUTF(this.name);
            dos.writeUTF(this.code);
            dos.writeUTF(this.url);
            dos.writeInt(this.x);
            dos.writeInt(this.y);
            baos.close();
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closing a ByteArrayOutputStream has no effect on its contents, so the written bytes are
        // still returned here.
        return baos.toByteArray();
    }

    public final String getName() {
        return this.name;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }
}
