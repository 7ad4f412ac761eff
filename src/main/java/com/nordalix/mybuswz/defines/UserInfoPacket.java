/*
 * Round-trips a user record of five strings and an enabled flag. fromBytes and toBytes use the
 * same order (name, address, city, phone, remark, then enabled), so bytes produced by one parse
 * back with the other.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class UserInfoPacket implements ByteSerializable {
	private String name = "";
	private String address = "";
	private String city = "";
	private String phone = "";
	private String remark = "";
	private boolean enabled = false;

	/**
	 * On a read error, fields parsed so far are kept and the rest keep their empty or false
	 * defaults, so truncated input still yields an object.
	 */
	public static UserInfoPacket fromBytes(byte[] bytes) {
		UserInfoPacket userInfo = new UserInfoPacket();
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
				bytes));
		try {
			userInfo.setName(dis.readUTF());
			userInfo.setAddress(dis.readUTF());
			userInfo.setCity(dis.readUTF());
			userInfo.setPhone(dis.readUTF());
			userInfo.setRemark(dis.readUTF());
			userInfo.setEnabled(dis.readBoolean());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(o);
		try {

			// Each string gets a two-byte length before its modified-UTF-8 bytes, so all-empty
			// fields give 5 x 2 + 1 = 11 bytes. A string over 65535 encoded bytes makes writeUTF
			// throw UTFDataFormatException, caught below, and the output then ends at the
			// preceding field. The setters accept null, which writeUTF rejects with
			// NullPointerException.
			dataout.writeUTF(name);
			dataout.writeUTF(address);
			dataout.writeUTF(city);
			dataout.writeUTF(phone);
			dataout.writeUTF(remark);
			dataout.writeBoolean(enabled);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return o.toByteArray();
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}
}
