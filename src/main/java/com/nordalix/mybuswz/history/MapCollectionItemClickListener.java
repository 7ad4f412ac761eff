/*
 * Row click handler for the map favourites list that acts by the activity's mode. Mode 0 opens the
 * entry on the map search screen, mode 1 returns it as a result and closes, and other modes do
 * nothing.
 */
package com.nordalix.mybuswz.history;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.mapsearch.MapSearchActivity;

import java.util.HashMap;

// 地图收藏列表项目选择事件
final class MapCollectionItemClickListener implements AdapterView.OnItemClickListener {
	final MapCollectionSelectorActivity activity;
	MapCollectionItemClickListener(MapCollectionSelectorActivity activity) {
		this.activity = activity;
	}
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MapCollectionItem item = (MapCollectionItem) ((HashMap) activity.listView.getItemAtPosition(position)).get("MapCollectionItem");
		// Mode 0 leaves this activity open and brings an existing MapSearchActivity to the front,
		// passing the item bytes and a MapCollection flag.
		if (activity.mode == 0) {
			Intent i = new Intent();
			i.setClass(activity, MapSearchActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			i.putExtra("MapCollectionItem", item.toBytes());
			i.putExtra("MapCollection", true);
			activity.startActivity(i);
		} else if (activity.mode == 1) {
			// When this activity is hosted inside a parent activity, the result is set on the
			// parent, because that is the activity whose result the caller receives.
			Intent result = new Intent();
			result.putExtra("MapCollectionItem", item.toBytes());
			result.putExtra("MapCollection", true);
			(activity.getParent() != null ? activity.getParent() : activity).setResult(Activity.RESULT_OK, result);
			activity.finish();
		}
	}
}
