/*
 * Confirm-button handler that deletes the stored history for the activity's current mode through
 * HistoryManager and then finishes HistorySelectorActivity1.
 */
package com.nordalix.mybuswz.history;

import android.content.DialogInterface;

// 删除我的历史确定
final class HistoryActivity1DeleteConfirmListener implements DialogInterface.OnClickListener {
	final HistorySelectorActivity1 activity;
	HistoryActivity1DeleteConfirmListener(HistorySelectorActivity1 activity) {
		this.activity = activity;
	}
	public final void onClick(DialogInterface dialog, int which) {
		HistoryManager.deleteHistory(activity, activity.mode);
		activity.finish();
	}
}
