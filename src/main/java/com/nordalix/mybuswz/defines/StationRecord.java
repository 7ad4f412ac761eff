/*
 * A station record with an int id and six strings (name, code, alias, district, address and
 * phone), encoded with DataOutput in that order. fromBytes accepts both a full record and a short
 * one holding only id, name and code. toBytes always writes all seven fields, and the setters let
 * callers fill or change them before encoding.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class StationRecord implements ByteSerializable {
    private int id;
    private String name = "";
    private String code = "";
    private String alias = "";
    private String district = "";
    private String address = "";
    private String phone = "";

    public static StationRecord fromBytes(final byte[] data) {
        // The record is created first so that every failure path below can still return it with
        // whatever fields were read.
        StationRecord packet = new StationRecord();

        ByteArrayInputStream in = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(in);

        try {
            packet.id = is.readInt();
            packet.name = is.readUTF();
            packet.code = is.readUTF();
            // The inner try lets a record that ends after code still decode. The missing optional
            // fields keep their initial values, and the exception is only printed.
            try
            {
                packet.alias = is.readUTF();
                packet.district = is.readUTF();
                packet.address = is.readUTF();
                packet.phone = is.readUTF();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            in.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packet;
    }

    public final void setAlias(final String alias) {
        this.alias = alias;
    }

    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(out);

        try {
            os.writeInt(id);
            os.writeUTF(name);
            os.writeUTF(code);
            os.writeUTF(alias);
            os.writeUTF(this.district);
            os.writeUTF(address);
            os.writeUTF(phone);
            // writeUTF throws on any string longer than 65535 encoded bytes; the catch prints the
            // exception and returns only the fields written before it.
            out.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out.toByteArray();
    }

    public final String getAlias() {
        return alias;
    }

    public final void setDistrict(final String district) {
    	this.district=district;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final void setAddress(final String address) {
        this.address = address;
    }

    public final String getAddress() {
        return address;
    }

    public final void setPhone(final String phone) {
        this.phone = phone;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setCode(final String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
