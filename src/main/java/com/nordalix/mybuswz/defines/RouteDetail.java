/*
 * Holds the details of one route and converts them to and from a flat byte record. The details are
 * the stops, start and end times, weekday, Saturday and Sunday timetables, contacts, location and
 * a level. fromBytes reads the fields in exactly the order that toBytes writes them, ending with
 * level, which a record may lack. copy produces a separate instance through Object.clone.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Implementing Cloneable is what lets Object.clone succeed in copy.
 */
public final class RouteDetail implements ByteSerializable, Cloneable {
    private String address = "";
    private String city = "";
    private String contact = "";
    private String endStop = "";
    private String endTime = "";
    private String extra = "";
    /**
     * extra2 has no accessor; it is carried only through fromBytes and toBytes, so it survives a
     * round trip unchanged.
     */
    private String extra2 = "";
    /**
     * id has no setter, so only fromBytes gives it a value other than 0.
     */
    private int id = 0;
    /**
     * Level defaults to 2 and keeps that value when a record ends before the level field.
     */
    private int level = 2;
    private String lineCode = "";
    private String name = "";
    private String note = "";
    private String phone = "";
    private String saturdayTime = "";
    private String startStop = "";
    private String startTime = "";
    private String sundayTime = "";
    private int type = 0;
    private String weekdayTime = "";
    private String zone = "";

    /**
     * On a malformed record the exception is printed and the partly filled instance is returned,
     * with unread fields at their defaults; callers get no error signal.
     */
    public static RouteDetail fromBytes(byte[] bytes) {
        RouteDetail instance = new RouteDetail();
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            // The wire order is id, name, type, the two stops, start and end times, the three
            // timetables, lineCode, note, contact, phone, address, city, zone, extra, extra2 and
            // finally level.
            instance.id = dis.readInt();
            instance.name = dis.readUTF();
            instance.type = dis.readInt();
            instance.startStop = dis.readUTF();
            instance.endStop = dis.readUTF();
            instance.startTime = dis.readUTF();
            instance.endTime = dis.readUTF();
            instance.weekdayTime = dis.readUTF();
            instance.saturdayTime = dis.readUTF();
            instance.sundayTime = dis.readUTF();
            instance.lineCode = dis.readUTF();
            instance.note = dis.readUTF();
            instance.contact = dis.readUTF();
            instance.phone = dis.readUTF();
            instance.address = dis.readUTF();
            instance.city = dis.readUTF();
            instance.zone = dis.readUTF();
            instance.extra = dis.readUTF();
            instance.extra2 = dis.readUTF();
            // The trailing level field is optional; it keeps its default when absent.
            try {
                instance.level = dis.readInt();
            } catch (Exception e) {
            }
            bais.close();
            dis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * Setters store values as given without checks. A null String set through them makes toBytes
     * hit an exception at writeUTF, which is printed, and only the bytes written before it are
     * returned.
     */
    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final byte[] toBytes() {
        // Level is always written last, so records produced here carry all 20 fields. Example: a
        // default instance takes 12 bytes for its three ints plus 17 two-byte empty-string
        // prefixes, 46 bytes in total.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeInt(this.id);
            dos.writeUTF(this.name);
            dos.writeInt(this.type);
            dos.writeUTF(this.startStop);
            dos.writeUTF(this.endStop);
            dos.writeUTF(this.startTime);
            dos.writeUTF(this.endTime);
            dos.writeUTF(this.weekdayTime);
            dos.writeUTF(this.saturdayTime);
            dos.writeUTF(this.sundayTime);
            dos.writeUTF(this.lineCode);
            dos.writeUTF(this.note);
            dos.writeUTF(this.contact);
            dos.writeUTF(this.phone);
            dos.writeUTF(this.address);
            dos.writeUTF(this.city);
            dos.writeUTF(this.zone);
            dos.writeUTF(this.extra);
            dos.writeUTF(this.extra2);
            dos.writeInt(this.level);
            baos.close();
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    public final RouteDetail copy() {
        // The fresh default instance is returned only if clone throws, which Object.clone does
        // only for classes that do not implement Cloneable.
        RouteDetail instance = new RouteDetail();
        try {
            // All fields are ints or immutable Strings, so this shallow clone can be changed
            // through its setters without affecting the source.
            return (RouteDetail) clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
            return instance;
        }
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setStartStop(String startStop) {
        this.startStop = startStop;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setEndStop(String endStop) {
        this.endStop = endStop;
    }

    public final String getName() {
        return this.name;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final int getType() {
        return this.type;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final String getStartStop() {
        return this.startStop;
    }

    public final void setWeekdayTime(String weekdayTime) {
        this.weekdayTime = weekdayTime;
    }

    public final String getEndStop() {
        return this.endStop;
    }

    public final void setSaturdayTime(String saturdayTime) {
        this.saturdayTime = saturdayTime;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final void setSundayTime(String sundayTime) {
        this.sundayTime = sundayTime;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public final String getWeekdayTime() {
        return this.weekdayTime;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getSaturdayTime() {
        return this.saturdayTime;
    }

    public final void setContact(String contact) {
        this.contact = contact;
    }

    public final String getSundayTime() {
        return this.sundayTime;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getLineCode() {
        return this.lineCode;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getContact() {
        return this.contact;
    }

    public final void setZone(String zone) {
        this.zone = zone;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getZone() {
        return this.zone;
    }

    public final String getExtra() {
        return this.extra;
    }
}
