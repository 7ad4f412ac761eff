/*
 * Mutable holder pairing a title and a URL string with a Vector of items; title and URL start as
 * empty strings, while items stays null until setItems is called.
 */
package com.nordalix.mybuswz.defines;

import java.util.Vector;

public final class CategoryInfo {
	private String title = "";
	private String url = "";
	private Vector items = null;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setItems(Vector items) {
		this.items = items;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final Vector getItems() {
		return items;
	}
}
