/*
 * Holds one ad's metadata and image and converts the metadata to and from a fixed binary layout.
 * The layout is two big-endian ints (id, sort order) followed by seven modified-UTF-8 strings:
 * title, summary, subtitle, note, action type, link URL and contact. The image is not encoded and
 * is attached separately with setImage. fromBytes and toBytes must keep the same field order, or
 * stored records will decode with fields shifted.
 */
package com.nordalix.mybuswz.defines;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class AdItem implements AdDisplayable, ByteSerializable {
	private int adId;//广告信息id
	private int sortOrder;//广告显示排序
	private String title = "";//标题
	private String summary = "";//摘要
	private String subtitle = "";//详细信息子的标题
	private String note = "";//备注
	/**
	 * Compared against the codes in GalleryItemClickListener to choose what a tap does.
	 */
	private String actionType = "";//反馈类型
	private String linkUrl = "";//反馈的url
	private String contact = "";//反馈的url|tel的内容
	private Bitmap image = null;

	/**
	 * On truncated or malformed input the exception is printed and the item is returned with the
	 * fields read so far. The remaining fields keep their defaults of 0 or the empty string.
	 */
	public static AdItem fromBytes(byte[] data) {
		AdItem nItem = new AdItem();
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			nItem.adId = dis.readInt();
			nItem.sortOrder = dis.readInt();
			nItem.title = dis.readUTF();
			nItem.summary = dis.readUTF();
			nItem.subtitle = dis.readUTF();
			nItem.note = dis.readUTF();
			nItem.actionType = dis.readUTF();
			nItem.linkUrl = dis.readUTF();
			nItem.contact = dis.readUTF();

			bais.close();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nItem;
	}

	public final void setImage(Bitmap bm) {
		image = bm;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeInt(adId);
			dos.writeInt(sortOrder);
			dos.writeUTF(title);
			dos.writeUTF(summary);
			dos.writeUTF(subtitle);
			dos.writeUTF(note);
			dos.writeUTF(actionType);
			dos.writeUTF(linkUrl);
			dos.writeUTF(contact);

			baos.close();
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Closing a ByteArrayOutputStream has no effect, so its buffer can still be read here.
		return baos.toByteArray();
	}

	@Override
	public final Bitmap getImage() {
		return image;
	}

	@Override
	public final String getContact() {
		return contact;
	}

	public final int getSortOrder() {
		return sortOrder;
	}

	@Override
	public final int getAdId() {
		return adId;
	}

	@Override
	public final String getActionType() {
		return actionType;
	}

	public final String getLinkUrl() {
		return linkUrl;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	@Override
	public final String getTitle() {
		return title;
	}
}
