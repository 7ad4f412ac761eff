/*
 * Confirmation handler for history deletion: it removes a whole history or one record through
 * HistoryManager, then reloads the list via HistorySelectorActivity1, stores it on the activity
 * and redraws the activity's list view.
 */
package com.nordalix.mybuswz.defines;

import android.content.Context;
import android.content.DialogInterface;

import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.history.HistorySelectorActivity1;

final class HistoryDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

	final BaseActivity activity;
	private final boolean deleteAll;
	private final Context context;
	private final int recordId;
	private final int recordIndex;

	/**
	 * b picks whole-history deletion, i is the history id and j the record index, which only the
	 * single-record path uses.
	 */
	HistoryDeleteConfirmListener(BaseActivity activity1, boolean b, Context context1, int i, int j) {
		this.activity = activity1;
		this.deleteAll = b;
		this.context = context1;
		this.recordId = i;
		this.recordIndex = j;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.deleteAll) {
			HistoryManager.deleteHistory(this.context, this.recordId);
		} else {
			HistoryManager.deleteRecord(this.context, this.recordId, this.recordIndex);
		}
		activity.historyList = HistorySelectorActivity1.loadHistory(this.context, this.recordId);

		HistorySelectorActivity1.showHistory(this.context, activity.historyList, activity.listView);
	}
}
