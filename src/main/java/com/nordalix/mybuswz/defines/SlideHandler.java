/*
 * Runs on the thread that created the gallery and applies index messages from AutoSlideTask. A
 * message with what 1 moves the gallery selection to arg1; any other message is ignored.
 */
package com.nordalix.mybuswz.defines;

import android.os.Handler;
import android.os.Message;

final class SlideHandler extends Handler {
	final AdGallery owner;

	SlideHandler(AdGallery g) {
		owner = g;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				if (owner.gallery != null) {
					owner.gallery.setSelection(msg.arg1);
				}
			} catch (Exception e) {

			}
			break;
		default:
			break;
		}
	}
}
