/*
 * Click handler for the clear-history button of HistorySelectorActivity1: it shows the
 * confirmation dialog through the static showClearDialog when the activity's items list has
 * entries, and otherwise shows a short "没有数据" toast.
 */
package com.nordalix.mybuswz.history;

import android.view.View;
import android.widget.Toast;

//清空历史事件
final class HistoryActivity1ClearButtonListener implements View.OnClickListener {
	final HistorySelectorActivity1 activity;
	private HistoryActivity1ClearButtonListener(HistorySelectorActivity1 historyActivity1) {
		this.activity = historyActivity1;
	}
	/**
	 * The byte argument is ignored; it only gives package code a constructor that forwards to the
	 * private one.
	 */
	HistoryActivity1ClearButtonListener(HistorySelectorActivity1 historyActivity1, byte marker) {
		this(historyActivity1);
	}
	public final void onClick(View view) {
		if (activity.items.size() > 0) {
			HistorySelectorActivity1.showClearDialog(activity);
		} else {
			Toast.makeText(activity, "没有数据", Toast.LENGTH_SHORT).show();
		}
	}
}
