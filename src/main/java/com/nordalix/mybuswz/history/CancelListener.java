/*
 * Handler for the cancel button of a HistorySelectorActivity dialog; its onClick does nothing, so
 * the dialog's own dismissal is the whole effect.
 */
package com.nordalix.mybuswz.history;

import android.content.DialogInterface;

// 取消
final class CancelListener implements DialogInterface.OnClickListener {
	final HistorySelectorActivity activity;
	CancelListener(HistorySelectorActivity activity) {
		this.activity = activity;
	}
	public final void onClick(DialogInterface dialog, int which) {
		// 取消
	}
}
