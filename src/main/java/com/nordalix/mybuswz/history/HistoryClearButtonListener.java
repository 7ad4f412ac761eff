/*
 * Click handler for the clear-history button of HistorySelectorActivity: when the items list has
 * entries it opens the static confirmation dialog, otherwise it shows a short "没有数据" toast.
 */
package com.nordalix.mybuswz.history;

import android.view.View;
import android.widget.Toast;

// 清空历史事件;
final class HistoryClearButtonListener implements View.OnClickListener {
	final HistorySelectorActivity activity;
	private HistoryClearButtonListener(HistorySelectorActivity activity) {
		this.activity = activity;
	}
	/**
	 * The byte argument is ignored and only forwards to the private constructor.
	 */
	HistoryClearButtonListener(HistorySelectorActivity activity, byte marker) {
		this(activity);
	}
	public final void onClick(View view) {
		if (activity.items.size() > 0) {
			HistorySelectorActivity.showClearDialog(activity);
		} else {
			Toast.makeText(activity, "没有数据", Toast.LENGTH_SHORT).show();
		}
	}
}
