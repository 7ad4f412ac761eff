/*
 * Handles clicks on the views of one station row. The listener keeps the row's position and view
 * holder, reads the station from activity.stationItems at click time, and compares the clicked
 * view with the holder's views to pick an action. Depending on the view, it opens the station on a
 * map, returns the name to the caller, stores the station as route start or end in MapSearchState,
 * or saves it as a searched station.
 */
package com.nordalix.mybus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.NamedPoint;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

import java.util.Map;

// 地图中的站点列表：地图标识 / 放入编辑框 / 设为起点 / 设为终点 / 经过该站的线路
final class StationsInMapClickListener implements View.OnClickListener {
    final StationsInMapAdapter adapter;
    private final int position;
    private final StationsInMapViewHolder holder;

    StationsInMapClickListener(StationsInMapAdapter adapter, int position, StationsInMapViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public final void onClick(View v) {
        StationsInMapActivity activity = adapter.activity;
        // The row is looked up by position at click time, so it must still match the list the
        // adapter shows.
        NamedPoint station = (NamedPoint) ((Map) activity.stationItems.get(position)).get("Station");
        String name = station.getName();
        String lat = String.valueOf(station.getLatitude());
        String lng = String.valueOf(station.getLongitude());
        if (v == holder.pinRedIcon) {
            ZhanZhanParamActivity.openStationMap(activity, name, "", lat, lng);
        } else if (v == holder.llStationName) {
            Intent intent = new Intent();
            intent.putExtra("TextSelected", name);
            // Returns the station name as "TextSelected" to the screen that started this one, then
            // closes.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (v == holder.comeButton) {
            // Only the start fields change, so an end set earlier is kept when the route parameter
            // screen opens.
            MapSearchState.startName = name;
            MapSearchState.startLat = lat;
            MapSearchState.startLng = lng;
            activity.startActivity(new Intent(activity, ZhanZhanParamActivity.class));
        } else if (v == holder.goButton) {
            MapSearchState.endName = name;
            MapSearchState.endLat = lat;
            MapSearchState.endLng = lng;
            activity.startActivity(new Intent(activity, ZhanZhanParamActivity.class));
        } else if (v == holder.searchRouteButton) {
            AppUtils.saveSearchedStation(activity, name, false);
        }
    }
}
