/*
 * Handler for the cancel button of a HistorySelectorActivity1 dialog; onClick does nothing, so
 * only the dialog's own dismissal takes place.
 */
package com.nordalix.mybuswz.history;

import android.content.DialogInterface;

// 取消
final class HistoryActivity1CancelListener implements DialogInterface.OnClickListener {
	final HistorySelectorActivity1 activity;
	HistoryActivity1CancelListener(HistorySelectorActivity1 activity) {
		this.activity = activity;
	}
	public final void onClick(DialogInterface dialog, int which) {
		// 取消
	}
}
