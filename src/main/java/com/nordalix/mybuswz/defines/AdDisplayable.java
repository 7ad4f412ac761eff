/*
 * Read-only view of one ad, as read by the gallery adapter and the click handler.
 */
package com.nordalix.mybuswz.defines;

import android.graphics.Bitmap;

public interface AdDisplayable {
	int getAdId();

	Bitmap getImage();

	String getTitle();

	String getActionType();

	String getContact();
}
