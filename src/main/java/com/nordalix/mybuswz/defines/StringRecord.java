/*
 * Eight line details held as strings and converted to and from bytes as eight UTF strings in
 * declaration order. All fields start as "", so a fresh record serializes to 16 bytes, eight
 * 2-byte zero lengths. Only IOException is caught: short input stops fromBytes with unread fields
 * left "", while a null set through a setter makes writeUTF throw a NullPointerException that
 * passes to the caller.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StringRecord {
	
    private String name;
    private String lineCode;
    private String startStation;
    private String endStation;
    private String firstTime;
    private String lastTime;
    private String price;
    private String direction;

    public StringRecord() {
    	this.name = "";
    	this.lineCode = "";
    	this.startStation = "";
    	this.endStation = "";
    	this.firstTime = "";
    	this.lastTime = "";
    	this.price = "";
    	this.direction = "";
    }

    /**
     * name, firstTime, lastTime and direction have no setters, so only this method fills them.
     */
    public static StringRecord fromBytes(byte[] bytes) {
        StringRecord stringRecord = new StringRecord();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        try {
            stringRecord.name = dataInputStream.readUTF();
            stringRecord.lineCode = dataInputStream.readUTF();
            stringRecord.startStation = dataInputStream.readUTF();
            stringRecord.endStation = dataInputStream.readUTF();
            stringRecord.firstTime = dataInputStream.readUTF();
            stringRecord.lastTime = dataInputStream.readUTF();
            stringRecord.price = dataInputStream.readUTF();
            stringRecord.direction = dataInputStream.readUTF();
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        return stringRecord;
    }

    public final void setLineCode(String string) {
        this.lineCode = string;
    }

    public final byte[] toBytes() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeUTF(this.name);
            dataOutputStream.writeUTF(this.lineCode);
            dataOutputStream.writeUTF(this.startStation);
            dataOutputStream.writeUTF(this.endStation);
            dataOutputStream.writeUTF(this.firstTime);
            dataOutputStream.writeUTF(this.lastTime);
            dataOutputStream.writeUTF(this.price);
            dataOutputStream.writeUTF(this.direction);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    public final String getDirection() {
        return this.direction;
    }

    public final void setEndStation(String string) {
        this.endStation = string;
    }

    public final String getStartStation() {
        return this.startStation;
    }

    public final void setPrice(String string) {
        this.price = string;
    }

    public final String getLineCode() {
        return this.lineCode;
    }

    public final String getEndStation() {
        return this.endStation;
    }

    public final String getFirstTime() {
        return this.firstTime;
    }

    public final String getLastTime() {
        return this.lastTime;
    }

    public final String getPrice() {
        return this.price;
    }
}
