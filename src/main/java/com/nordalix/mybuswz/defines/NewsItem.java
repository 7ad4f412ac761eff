/*
 * News or ad entry shown by the ticker and passed to handleItemClick through the AdDisplayable
 * methods. The id and eight strings are serialized in a fixed order by toBytes and read back in
 * that order by fromBytes. The Bitmap is never written, so a decoded item always has a null image.
 * Several interface getters map to differently named fields: getTitle returns subtitle,
 * getActionType returns price, getContact returns link and getAdId returns id.
 */
package com.nordalix.mybuswz.defines;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class NewsItem implements AdDisplayable, ByteSerializable {

	private int id;
	private String title;
	private String subtitle;
	private String date;
	private String category;
	private String link;
	private String price;
	private String duration;
	private String distance;
	private Bitmap image;

	/**
	 * On a short or malformed array the exception is printed and the item keeps whatever was read,
	 * plus constructor defaults for the rest.
	 */
	public static NewsItem fromBytes(byte[] bytes) {
		NewsItem item = new NewsItem();
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			item.id = dis.readInt();
			item.title = dis.readUTF();
			item.subtitle = dis.readUTF();
			item.date = dis.readUTF();
			item.category = dis.readUTF();
			item.link = dis.readUTF();
			item.price = dis.readUTF();
			item.duration = dis.readUTF();
			item.distance = dis.readUTF();
			bais.close();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	public NewsItem() {
		this.title = "";
		this.subtitle = "";
		this.date = "";
		this.category = "";
		this.link = "";
		// price defaults to "0", which matches none of the action types handleItemClick acts on.
		this.price = "0";
		this.duration = "0";
		this.distance = "0";
		this.image = null;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setImage(Bitmap image) {
		this.image = image;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	@Override
	public final byte[] toBytes() {
		byte[] result = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeInt(this.id);
			dos.writeUTF(this.title);
			dos.writeUTF(this.subtitle);
			dos.writeUTF(this.date);
			dos.writeUTF(this.category);
			dos.writeUTF(this.link);
			dos.writeUTF(this.price);
			dos.writeUTF(this.duration);
			dos.writeUTF(this.distance);
			baos.close();
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		result = baos.toByteArray();
		return result;
	}

	@Override
	public final Bitmap getImage() {
		return this.image;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	@Override
	public final String getContact() {
		return this.link;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getDate() {
		return this.date;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	@Override
	public final int getAdId() {
		return this.id;
	}

	/**
	 * Returns price as the action code: "2"/"12" open details, "3"/"13" open a link and "4"/"14"
	 * dial, in handleItemClick.
	 */
	@Override
	public final String getActionType() {
		return this.price;
	}

	/**
	 * The title field is exposed here, since getTitle returns subtitle.
	 */
	public final String getTitle2() {
		return this.title;
	}

	public final String getCategory() {
		return this.category;
	}

	@Override
	public final String getTitle() {
		return this.subtitle;
	}

	public final String getDistance() {
		return this.distance;
	}
}
