/*
 * Row click handler for HistorySelectorActivity that acts by the activity's mode. In taxi mode it
 * just closes, in website mode it opens the entry's HomeUrl in WebViewActivity, and in other modes
 * it returns the serialized HistoryItem as the activity result; each branch ends by finishing the
 * activity.
 */
package com.nordalix.mybuswz.history;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybus.WebViewActivity;

import java.util.HashMap;

// 我的历史列表项目选择事件;
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final HistorySelectorActivity activity;

	HistoryItemClickListener(HistorySelectorActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are HashMaps from the list adapter, with the entry stored under the "HistoryItem"
		// key.
		HistoryItem item = (HistoryItem) ((HashMap) activity.listView.getItemAtPosition(position)).get("HistoryItem");
		if (activity.mode != HistoryManager.TYPE_TAXI) {
			if (activity.mode == HistoryManager.TYPE_WEBSITE) {
				Intent intent = new Intent();
				intent.putExtra("HomeUrl", item.getHomeUrl());
				intent.setClass(activity, WebViewActivity.class);
				activity.startActivity(intent);
			} else {
				Intent result = new Intent();
				result.putExtra("HistoryItem", item.toBytes());
				// With RESULT_OK the caller gets the item bytes under "HistoryItem" and Flag 1.
				result.putExtra("Flag", 1);
				activity.setResult(Activity.RESULT_OK, result);
			}
		}
		activity.finish();
	}
}
