/*
 * Write-only int holder: value starts at 0 and toBytes always gives four big-endian bytes, e.g.
 * 258 becomes 00 00 01 02.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class IntRecord implements ByteSerializable {
	
    private int value;

    public IntRecord() {
        this.value = 0;
    }

    public final void setValue(int n) {
        this.value = n;
    }

    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeInt(this.value);
            byteArrayOutputStream.close();
            dataOutputStream.close();
        } catch (Exception exception) {
        	exception.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }
}
