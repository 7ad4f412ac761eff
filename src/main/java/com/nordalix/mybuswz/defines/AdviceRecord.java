/*
 * Feedback request record. toBytes writes the user id, type and content as three length-prefixed
 * UTF strings in that order, and a reader must read them back in the same order. Each field starts
 * as an empty string, so an unset field still writes a two-byte zero length: all three empty gives
 * 6 bytes.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * 意见留言（命令 77 的请求）：用户、留言类型、留言内容
 */
public final class AdviceRecord implements ByteSerializable {
    private String userId = "";
    private String type = "";
    private String content = "";

    public final void setUserId(final String userId) {
        this.userId = userId;
    }

    public final void setType(final String type) {
        this.type = type;
    }

    public final void setContent(final String content) {
        this.content = content;
    }

    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(out);

        try {
            // If a writeUTF call throws (for example on a null field, or a string longer than
            // 65535 bytes once encoded), the exception is printed and the bytes written so far are
            // returned.
            os.writeUTF(userId);
            os.writeUTF(type);
            os.writeUTF(content);
            out.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // DataOutputStream writes straight through to the byte stream, so the bytes are all there
        // before and after the closes.
        return out.toByteArray();
    }
}
