/*
 * Row click handler that takes the HistoryItem from the clicked row's HashMap, under the
 * "HistoryItem" key, and hands it to the HistoryItemListener given at construction, without
 * finishing any activity.
 */
package com.nordalix.mybuswz.history;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nordalix.mybuswz.defines.HistoryItemListener;

import java.util.HashMap;

//历史列表项目选择事件。
final class HistoryListItemClickListener implements AdapterView.OnItemClickListener {
	private final ListView listView;
	private final HistoryItemListener itemSelectListener;
	
	HistoryListItemClickListener(ListView listView, HistoryItemListener itemSelectListener) {
		this.listView = listView;
		this.itemSelectListener = itemSelectListener;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HistoryItem item = (HistoryItem) ((HashMap) listView.getItemAtPosition(position)).get("HistoryItem");
		itemSelectListener.onHistoryItem(item);
	}
}
