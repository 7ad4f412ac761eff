/*
 * Confirm-button handler that clears all map favourites through HistoryManager and then asks the
 * activity to refresh its list, leaving the activity open.
 */
package com.nordalix.mybuswz.history;

import android.content.DialogInterface;

// 清除所有地图收藏确定
final class MapClearConfirmListener implements DialogInterface.OnClickListener {
	final MapCollectionSelectorActivity activity;	
	MapClearConfirmListener(MapCollectionSelectorActivity activity) {
		this.activity = activity;
	}
	public final void onClick(DialogInterface dialog, int which) {
		HistoryManager.clearMapCollections(activity);
		activity.refreshList();
	}
}
