/*
 * Data holder for one tip row: its id, text, drawable resource id and an int read flag, filled by
 * TipDao and read by TipsView.
 */
package com.nordalix.mybuswz.tips;

/**
 * 小贴士实体类
 * 
 */
public final class TipItem {
	private int id;
	private String content;
	private int imageRes;
	private int isRead;

	public final int getImageRes() {
		return imageRes;
	}

	public final void setImageRes(int imageRes) {
		this.imageRes = imageRes;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final int getRead() {
		return isRead;
	}

	public final void setRead(int isRead) {
		this.isRead = isRead;
	}

	public final String getContent() {
		return content;
	}

	public final void setId(int id) {
		this.id = id;
	}
}
