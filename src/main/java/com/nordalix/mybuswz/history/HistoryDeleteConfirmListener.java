/*
 * Confirm-button handler that deletes the stored history of the activity's current mode through
 * HistoryManager and then finishes HistorySelectorActivity.
 */
package com.nordalix.mybuswz.history;

import android.content.DialogInterface;

// 删除我的历史确定
final class HistoryDeleteConfirmListener implements DialogInterface.OnClickListener {
	final HistorySelectorActivity activity;
	HistoryDeleteConfirmListener(HistorySelectorActivity activity) {
		this.activity = activity;
	}
	public final void onClick(DialogInterface dialog, int which) {
		HistoryManager.deleteHistory(activity, activity.mode);
		activity.finish();
	}
}
