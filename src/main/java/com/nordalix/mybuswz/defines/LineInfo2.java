/*
 * Flat record of one line: an int id followed by strings and ints in a fixed order, read by
 * fromBytes and written by toBytes with DataInput/DataOutput, so both methods must list the fields
 * in exactly the same sequence. Strings travel as writeUTF (a 2-byte length plus modified UTF-8)
 * and ints as 4 big-endian bytes. Besides plain getters, three accessors read the name, code and
 * endName fields as parts of a transfer trip. setEndName and setCity let callers rewrite fields
 * before the record is serialized again.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class LineInfo2 implements ByteSerializable {
    private int id;
    private String name = "";
    private String code = "";
    private String startName = "";
    private String endName = "";
    private String city = "";
    /**
     * startTime, endTime, capacity, interval, firstHour and lastHour are raw ints exactly as
     * received; their units are not defined here.
     */
    private int startTime;
    private int endTime;
    private String note = "";
    private String phone = "";
    private int capacity;
    private int interval;
    private int firstHour;
    private int lastHour;
    private String openTime = "";
    private String closeTime = "";
    private String remark = "";
    private String route = "";
    private String busType = "";
    private String memo = "";
    private String shortName = "";
    private String color = "";

    /**
     * Reads the fields one by one. If the data runs out or a string is malformed, the exception is
     * printed and the packet is returned with the fields read so far, while the rest keep their
     * initial values.
     */
    public static LineInfo2 fromBytes(final byte[] data) {
        LineInfo2 packet = new LineInfo2();

        ByteArrayInputStream in = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(in);

        try {
            packet.id = is.readInt();
            packet.name = is.readUTF();
            packet.code = is.readUTF();
            packet.startName = is.readUTF();
            packet.endName = is.readUTF();
            packet.city = is.readUTF();
            packet.startTime = is.readInt();
            packet.endTime = is.readInt();
            packet.note = is.readUTF();
            packet.phone = is.readUTF();
            packet.capacity = is.readInt();
            packet.interval = is.readInt();
            packet.firstHour = is.readInt();
            packet.lastHour = is.readInt();
            packet.openTime = is.readUTF();
            packet.closeTime = is.readUTF();
            packet.remark = is.readUTF();
            packet.route = is.readUTF();
            packet.busType = is.readUTF();
            packet.memo = is.readUTF();
            packet.shortName = is.readUTF();
            packet.color = is.readUTF();
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            try
            {
                in.close();
                is.close();
            }
            catch(Exception e2)
            {
                ;
            }
        }

        return packet;
    }

    public final void setEndName(final String endName) {
        this.endName = endName;
    }

    /**
     * Writes the same 22 fields in the order fromBytes reads them. A string whose encoded form
     * exceeds 65535 bytes makes writeUTF throw; the exception is printed, and the returned array
     * holds only the fields written before it.
     */
    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(out);

        try {
            os.writeInt(id);
            os.writeUTF(name);
            os.writeUTF(code);
            os.writeUTF(startName);
            os.writeUTF(this.endName);
            os.writeUTF(city);
            os.writeInt(startTime);
            os.writeInt(endTime);
            os.writeUTF(note);
            os.writeUTF(phone);
            os.writeInt(capacity);
            os.writeInt(interval);
            os.writeInt(firstHour);
            os.writeInt(lastHour);
            os.writeUTF(openTime);
            os.writeUTF(closeTime);
            os.writeUTF(remark);
            os.writeUTF(route);
            os.writeUTF(busType);
            os.writeUTF(memo);
            os.writeUTF(shortName);
            os.writeUTF(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally{
            try
            {
                out.close();
                os.close();
            }
            catch(Exception e2)
            {
                ;
            }
        }
        return out.toByteArray();
    }

    public final void setCity(final String city) {
        this.city = city;
    }

    public final String getShortName() {
        return shortName;
    }

    public final String getColor() {
        return color;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return name;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getStartName() {
        return startName;
    }

    public final String getEndName() {
        return endName;
    }

    public final String getCity() {
        return city;
    }

    public final int getStartTime() {
        return startTime;
    }

    public final int getEndTime() {
        return endTime;
    }

    public final String getNote() {
        return note;
    }

    public final String getPhone() {
        return phone;
    }

    public final int getCapacity() {
        return capacity;
    }

    public final int getInterval() {
        return interval;
    }

    public final String getOpenTime() {
        return this.openTime;
    }

    public final String getCloseTime() {
        return closeTime;
    }

    public final String getRoute() {
        return route;
    }

    public final String getBusType() {
        return busType;
    }

    /** 第一段乘车的线路 */
    public final String getFirstLineName() {
        // Returns the endName field, so whatever setEndName stored is what callers get as the
        // first segment's line.
        return endName;
    }

    /** 第一段的上车站 */
    public final String getFirstStationName() {
        // Same data as getName: the name field doubles as the first boarding stop.
        return name;
    }

    /** 第二段的上车站（换乘站） */
    public final String getSecondStationName() {
        // Same data as getCode: the code field holds the transfer stop.
        return code;
    }
}
