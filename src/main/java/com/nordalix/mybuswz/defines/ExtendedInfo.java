/*
 * Holds one line's details as strings plus an int direction and converts them to and from a byte
 * array with DataOutputStream and DataInputStream. The byte layout is five UTF strings, one int,
 * then five more UTF strings, read back in the same order. fromBytes accepts data that ends after
 * the eighth field, leaving the last three fields as "". Parse and write errors are printed rather
 * than thrown.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class ExtendedInfo implements ByteSerializable {
	
    /**
     * Every string field starts as "" because writeUTF cannot encode null and the catch in toBytes
     * would cut the output at that field.
     */
    private String name;
    private String code;
    private String startStation;
    private String endStation;
    private String lineName;
    private int direction;
    private String firstTime;
    private String lastTime;
    private String startTime;
    private String endTime;
    private String extra;

    public ExtendedInfo() {
        this.name = "";
        this.code = "";
        this.startStation = "";
        this.endStation = "";
        this.lineName = "";
        // -1 is the value kept when fromBytes fails before the int; no setter here changes it.
        this.direction = -1;
        this.firstTime = "";
        this.lastTime = "";
        this.startTime = "";
        this.endTime = "";
        this.extra = "";
    }

    /**
     * On an outer failure the partly filled object is still returned, with unread fields keeping
     * the constructor defaults.
     */
    public static ExtendedInfo fromBytes(byte[] bytes) {
        ExtendedInfo extendedInfo = new ExtendedInfo();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        try {
        	extendedInfo.name = dataInputStream.readUTF();
        	extendedInfo.code = dataInputStream.readUTF();
        	extendedInfo.startStation = dataInputStream.readUTF();
        	extendedInfo.endStation = dataInputStream.readUTF();
        	extendedInfo.lineName = dataInputStream.readUTF();
        	extendedInfo.direction = dataInputStream.readInt();
        	extendedInfo.firstTime = dataInputStream.readUTF();
        	extendedInfo.lastTime = dataInputStream.readUTF();
            // The last three fields are optional: shorter data throws EOFException here, which is
            // ignored, so a record ending after lastTime still parses.
            try {
            	extendedInfo.startTime = dataInputStream.readUTF();
            	extendedInfo.endTime = dataInputStream.readUTF();
            	extendedInfo.extra = dataInputStream.readUTF();
            }
            catch (Exception ex2) {}
            byteArrayInputStream.close();
            dataInputStream.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return extendedInfo;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Writes all eleven fields, so output always holds the trailing three that fromBytes treats as
     * optional; a string over 65535 encoded bytes makes writeUTF throw and cuts the output.
     */
    @Override
    public final byte[] toBytes() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeUTF(this.name);
            dataOutputStream.writeUTF(this.code);
            dataOutputStream.writeUTF(this.startStation);
            dataOutputStream.writeUTF(this.endStation);
            dataOutputStream.writeUTF(this.lineName);
            dataOutputStream.writeInt(this.direction);
            dataOutputStream.writeUTF(this.firstTime);
            dataOutputStream.writeUTF(this.lastTime);
            dataOutputStream.writeUTF(this.startTime);
            dataOutputStream.writeUTF(this.endTime);
            dataOutputStream.writeUTF(this.extra);
            // Closing a byte-array stream has no effect, so toByteArray still returns everything
            // written.
            byteArrayOutputStream.close();
            dataOutputStream.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    public final String getExtra() {
        return this.extra;
    }

    /**
     * Stores startTime, which getTime returns.
     */
    public final void setTime(String startTime) {
        this.startTime = startTime;
    }

    public final String getTime() {
        return this.startTime;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public final String getEndStation() {
        return this.endStation;
    }

    public final void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public final String getLineName() {
        return this.lineName;
    }

    /**
     * Stores firstTime, not the int direction field; getDirection returns the same string.
     */
    public final void setDirection(String firstTime) {
        this.firstTime = firstTime;
    }

    public final String getDirection() {
        return this.firstTime;
    }
}
