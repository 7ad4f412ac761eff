package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.AppUtils;

import java.util.Map;

// 长按某站点：查询经过该站点的线路
final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final StationsResultActivity activity;

	ItemLongClickListener(StationsResultActivity activity) {
		this.activity = activity;
	}

	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) activity.stationRows.get(position);
		AppUtils.saveSearchedStation(activity, row.get("StationName").toString(), false);
		return true;
	}
}
