/*
 * Builds the long-press menu for a history row, varying the title and the second entry by the
 * activity's mode.
 */
package com.nordalix.mybuswz.history;

import android.view.ContextMenu;
import android.view.View;

// 我的历史项长按事件，弹出子菜单列表;
final class HistoryContextMenuListener implements View.OnCreateContextMenuListener {
	final HistorySelectorActivity activity;
	HistoryContextMenuListener(HistorySelectorActivity activity) {
		this.activity = activity;
	}
	public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("条目操作");
		menu.add(0, 1, 0, "删除该项");
		// Delete (id 1) is added in every mode; the second entry is "call" with id 0 in taxi mode,
		// "open in external browser" with id 2 in website mode (which also changes the header),
		// and "use as parameter" with id 0 otherwise.
		if (activity.mode == HistoryManager.TYPE_TAXI)
			menu.add(0, 0, 0, "呼叫该车");
		else if (activity.mode == HistoryManager.TYPE_WEBSITE) {
			menu.setHeaderTitle("收藏项操作");
			menu.add(0, 2, 0, "用外部浏览器打开");
		}
		else
			menu.add(0, 0, 0, "作为参数");
	}
}
