/*
 * Opens the real-time board for the tapped station of a route result. It copies route and
 * direction from the activity's queryParam, adds the station name and order from the tapped row,
 * and passes the first and last times. When the station list is known, it also sends that list as
 * StringData, plus the first BusLineInfo of routeResult if there is one.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.BusLineInfo;
import com.nordalix.mybuswz.defines.StringData;
import com.nordalix.mybuswz.defines.UserInfoPacket;

import java.util.Map;

// 点击某站点：进入以该站点为等车站的实时站牌
final class ItemClickListener implements AdapterView.OnItemClickListener {
	final StationsResultActivity activity;

	ItemClickListener(StationsResultActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes stationRows directly, and each row must hold StationName and
		// stationOrder or toString throws.
		Map row = (Map) activity.stationRows.get(position);
		UserInfoPacket param = new UserInfoPacket();
		param.setAddress(activity.queryParam.getAddress());
		param.setCity(activity.queryParam.getCity());
		param.setPhone(row.get("StationName").toString());
		param.setRemark(row.get("stationOrder").toString());
		Intent intent = new Intent();
		intent.putExtra("BusLineQueryParam", param.toBytes());
		intent.putExtra("BeginEndTime", activity.firstLastTime);
		// An empty stationsText skips both the station list and the route info.
		if (!activity.stationsText.equals("")) {
			StringData stations = new StringData();
			stations.setText(activity.stationsText);
			intent.putExtra("AllStations", stations.toBytes());
			if (activity.routeResult != null && activity.routeResult.getLines().size() > 0) {
				BusLineInfo info = (BusLineInfo) activity.routeResult.getLines().elementAt(0);
				intent.putExtra("RouteRTimeInfo", info.toBytes());
			}
		}
		intent.setClass(activity, RTimeActivity.class);
		// If an RTimeActivity is already in the task, the activities above it are finished rather
		// than a second board being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
