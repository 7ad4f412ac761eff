/*
 * Builds the long-press menu for a map favourite row, with a header and a single delete entry
 * whose id 0 is what the menu selection reports.
 */
package com.nordalix.mybuswz.history;

import android.view.ContextMenu;
import android.view.View;

// 地图收藏长按事件. Show the deleting notice when long press.
final class MapCollectionContextMenuListener implements View.OnCreateContextMenuListener {
	final MapCollectionSelectorActivity activity;
	MapCollectionContextMenuListener(MapCollectionSelectorActivity activity) {
		this.activity = activity;
	}
	public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("收藏项操作");
		menu.add(0, 0, 0, "删除该项");
	}
}
