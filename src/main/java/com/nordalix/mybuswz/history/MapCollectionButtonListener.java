/*
 * Click handler that asks MapCollectionSelectorActivity to show its add-favourite dialog; the byte
 * argument of the package constructor is ignored and only forwards to the private one.
 */
package com.nordalix.mybuswz.history;

import android.view.View;

// 为地图收藏列表添加事件
final class MapCollectionButtonListener implements View.OnClickListener {
	final MapCollectionSelectorActivity activity;
	private MapCollectionButtonListener(MapCollectionSelectorActivity activity) {
		this.activity = activity;
	}
	MapCollectionButtonListener(MapCollectionSelectorActivity activity, byte marker) {
		this(activity);
	}
	public final void onClick(View view) {
		activity.showAddDialog(); 
	}
}
