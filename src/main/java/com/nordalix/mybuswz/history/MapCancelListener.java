/*
 * Handler for the cancel button of a MapCollectionSelectorActivity dialog; its onClick does
 * nothing beyond the dialog's own dismissal.
 */
package com.nordalix.mybuswz.history;

import android.content.DialogInterface;

final class MapCancelListener implements DialogInterface.OnClickListener {
	final MapCollectionSelectorActivity activity;
	MapCancelListener(MapCollectionSelectorActivity activity) {
		this.activity = activity;
	}
	public final void onClick(DialogInterface dialog, int which) {
		// 取消
	}
}
