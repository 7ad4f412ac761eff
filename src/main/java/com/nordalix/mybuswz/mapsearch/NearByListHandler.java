/*
 * Handler that dismisses the activity's progress dialog when a message arrives with arg1 equal to
 * 0; other arg1 values are ignored.
 */
package com.nordalix.mybuswz.mapsearch;

import android.os.Handler;
import android.os.Message;

final class NearByListHandler extends Handler {

	private final NearByListActivity activity;

	NearByListHandler(NearByListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.arg1) {
		case 0:
			this.activity.progressDialog.dismiss();
			break;
		}
	}
}
