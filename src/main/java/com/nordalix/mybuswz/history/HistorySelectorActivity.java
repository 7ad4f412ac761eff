/*
 * Lists the stored history of one kind, chosen by the HistoryType extra, and acts on entries
 * through a context menu. refreshList reloads the records from HistoryManager and rebuilds the
 * adapter, and it is called again after each deletion. onContextItemSelected uses the row position
 * both to find the HistoryItem and to delete the stored record. Taxi records are dialled, while
 * other records are returned to the caller as bytes.
 */
package com.nordalix.mybuswz.history;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nordalix.mybus.R;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 历史记录（网址收藏、召车历史等）：点击打开，长按删除或其它操作，清空
 */
public class HistorySelectorActivity extends Activity {

	/** 历史的种类（HistoryManager.TYPE_*） */
	int mode;
	/**
	 * Rows built by toRows, with the display text under HistoryText and the record under
	 * HistoryItem.
	 */
	List items;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.history_selector);
		Intent intent = getIntent();
		// Without the extra, kind 0 is loaded.
		mode = intent.getIntExtra("HistoryType", 0);
		((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("Title"));
		listView = (ListView) findViewById(R.id.history_list);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		listView.setOnCreateContextMenuListener(new HistoryContextMenuListener(this));
		findViewById(R.id.history_clear).setOnClickListener(new HistoryClearButtonListener(this, (byte) 0));
		refreshList();
	}

	final void refreshList() {
		items = HistorySelectorActivity1.toRows(HistoryManager.load(this, mode).getItems());
		listView.setAdapter(new SimpleAdapter(this, items, R.layout.history_item,
				new String[] { "HistoryText" }, new int[] { R.id.history_text }));
	}

	@Override
	public boolean onContextItemSelected(MenuItem menuItem) {
		// The same position indexes both the rows and the stored records, so toRows must keep the
		// record order.
		int position = ((AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo()).position;
		HistoryItem item = (HistoryItem) ((HashMap) items.get(position)).get("HistoryItem");
		switch (menuItem.getItemId()) {
		case 1: // 删除该项
			HistoryManager.deleteRecord(this, mode, position);
			refreshList();
			break;
		case 0: // 呼叫该车 / 作为参数
			// Taxi records keep the phone number in the title, so that number is dialled.
			if (mode == HistoryManager.TYPE_TAXI) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getTitle())));
			} else {
				// Other kinds go back to the caller as the serialized item together with Flag 1,
				// and the screen closes.
				Intent result = new Intent();
				result.putExtra("HistoryItem", item.toBytes());
				result.putExtra("Flag", 1);
				setResult(RESULT_OK, result);
				finish();
			}
			break;
		case 2: // 用外部浏览器打开
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getHomeUrl())));
			break;
		}
		return super.onContextItemSelected(menuItem);
	}

	/** 清空前确认 */
	static void showClearDialog(HistorySelectorActivity activity) {
		new AlertDialogBuilder(activity).setTitle("提示").setMessage("确定清空全部记录吗？")
				.setPositiveButton("是", new HistoryDeleteConfirmListener(activity))
				.setNegativeButton("否", new CancelListener(activity))
				.setCancelable(false).create().show();
	}
}
