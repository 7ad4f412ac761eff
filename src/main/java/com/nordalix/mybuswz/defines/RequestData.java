/*
 * Write-only request body of four strings: title, desc, url and remark. They are set through the
 * setters and emitted by toBytes as consecutive writeUTF values in that order. There is no reader,
 * so the receiving side must parse the same sequence, and unset fields go out as their initial
 * values.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class RequestData implements ByteSerializable {
    private String title = "";
    private String desc = "";
    private String url = "";
    private String remark = "";

    public final void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(out);

        try {
            os.writeUTF(title);
            os.writeUTF(desc);
            os.writeUTF(url);
            os.writeUTF(remark);

            out.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out.toByteArray();
    }

    public final void setDesc(final String desc) {
        this.desc = desc;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final void setRemark(final String remark) {
        this.remark = remark;
    }
}
