/*
 * Static helpers that load one history kind as a list, turn each HistoryItem into a row map, and
 * show those rows in a ListView through SimpleAdapter. They also attach the item click listener
 * and ask for confirmation before clearing.
 */
package com.nordalix.mybuswz.history;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.nordalix.mybus.R;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.HistoryItemListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 查询界面内嵌的历史列表：读取、显示、点击（HistoryItemListener.onHistoryItem）
 */
public class HistorySelectorActivity1 extends Activity {

	List items = new ArrayList();
	int mode;

	/** 一种历史的全部条目（HistoryItem），最近的在前 */
	public static List loadHistory(Context context, int type) {
		// Copies the stored Vector into a new ArrayList, so edits to the result are not written
		// back.
		return new ArrayList(HistoryManager.load(context, type).getItems());
	}

	/** 把历史条目显示到列表中，每行为 HashMap{"HistoryItem", "HistoryText"} */
	public static void showHistory(Context context, List history, ListView listView) {
		// Only the HistoryText value is bound, to R.id.history_text; the HistoryItem stays in each
		// row map but is not shown.
		listView.setAdapter(new SimpleAdapter(context, toRows(history), R.layout.history_item,
				new String[] { "HistoryText" }, new int[] { R.id.history_text }));
	}

	/** 点击历史条目时通知 listener */
	public static void bindItemListener(ListView listView, HistoryItemListener listener) {
		listView.setOnItemClickListener(new HistoryListItemClickListener(listView, listener));
	}

	static List toRows(List history) {
		List rows = new ArrayList();
		for (int i = 0; i < history.size(); i++) {
			HistoryItem item = (HistoryItem) history.get(i);
			HashMap row = new HashMap();
			row.put("HistoryItem", item);
			// An empty title shows only the home URL; otherwise url "a" and title "b" give "a →
			// b".
			row.put("HistoryText", item.getTitle().equals("") ? item.getHomeUrl()
					: item.getHomeUrl() + " → " + item.getTitle());
			rows.add(row);
		}
		return rows;
	}

	static List toRows(Vector history) {
		// Vector overload that copies to an ArrayList and reuses the List version.
		return toRows(new ArrayList(history));
	}

	/** 清空历史前确认 */
	static void showClearDialog(HistorySelectorActivity1 activity) {
		new AlertDialogBuilder(activity).setTitle("提示").setMessage("确定清空全部历史记录吗？")
				.setPositiveButton("是", new HistoryActivity1DeleteConfirmListener(activity))
				.setNegativeButton("否", new HistoryActivity1CancelListener(activity))
				.setCancelable(false).create().show();
	}
}
