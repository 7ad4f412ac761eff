/*
 * Lists the map collections held by HistoryManager in a one-column list; a tap, a long press or
 * the clear controls act on them. onCreate reads the mode from the "Flag" extra, wires the click,
 * context-menu and clear-button listeners, then calls refreshList. refreshList rebuilds the
 * adapter from the manager's current vector. Each change to the stored collections is followed by
 * another refreshList, so list rows and vector indexes stay aligned.
 */
package com.nordalix.mybuswz.history;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nordalix.mybus.R;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 地图收藏：点击在地图上打开（Flag 0）或选中返回（Flag 1），长按删除，菜单清空
 */
public class MapCollectionSelectorActivity extends Activity {

	/** 0 在地图上打开，1 选中后返回给调用者 */
	int mode;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.history_selector);
		// A missing extra defaults to 0, the open-on-map mode.
		mode = getIntent().getIntExtra("Flag", 0);
		((TextView) findViewById(R.id.title)).setText("地图收藏");
		listView = (ListView) findViewById(R.id.history_list);
		listView.setOnItemClickListener(new MapCollectionItemClickListener(this));
		listView.setOnCreateContextMenuListener(new MapCollectionContextMenuListener(this));
		findViewById(R.id.history_clear).setOnClickListener(new MapCollectionButtonListener(this, (byte) 0));
		refreshList();
	}

	/**
	 * Package-visible so the hosting tab activity can redraw this page when it becomes current.
	 * Each row map carries the item itself under "MapCollectionItem" next to its name, but only
	 * "MapCollectionName" is bound to the row's text view. An empty vector gives an empty list.
	 */
	final void refreshList() {
		Vector collections = HistoryManager.getInstance(this).getMapCollections();
		List rows = new ArrayList();
		for (int i = 0; i < collections.size(); i++) {
			MapCollectionItem item = (MapCollectionItem) collections.elementAt(i);
			HashMap row = new HashMap();
			row.put("MapCollectionItem", item);
			row.put("MapCollectionName", item.getName());
			rows.add(row);
		}
		listView.setAdapter(new SimpleAdapter(this, rows, R.layout.history_item,
				new String[] { "MapCollectionName" }, new int[] { R.id.history_text }));
	}

	/** 清空地图收藏前确认 */
	final void showAddDialog() {
		new AlertDialogBuilder(this).setTitle("提示").setMessage("确定清空全部地图收藏吗？")
				.setPositiveButton("是", new MapClearConfirmListener(this))
				.setNegativeButton("否", new MapCancelListener(this))
				.setCancelable(false).create().show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, "清空地图收藏");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1)
			showAddDialog();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onContextItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == 0) { // 删除该项
			// The context-menu position is the list position, and it equals the vector index
			// because refreshList adds rows in vector order.
			HistoryManager.deleteMapCollection(this,
					((AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo()).position);
			// Rebuilt at once so the remaining rows take their new indexes before the next long
			// press.
			refreshList();
		}
		return super.onContextItemSelected(menuItem);
	}
}
