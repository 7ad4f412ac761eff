/*
 * Long-press listener on history rows that asks for confirmation before deleting one record;
 * returning true consumes the press so no ordinary item click follows.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;
import android.widget.AdapterView;

final class HistoryDeleteLongClickListener implements AdapterView.OnItemLongClickListener {

	final BaseActivity activity;

	HistoryDeleteLongClickListener(BaseActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view, int item, long id) {

		activity.showConfirmDialog(activity, "确认删除此条历史查询记录吗？", false, item, activity.selectedIndex);
		return true;
	}
}
