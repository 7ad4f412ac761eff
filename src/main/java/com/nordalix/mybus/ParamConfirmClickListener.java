/*
 * Applies the row picked in the POI list of ZhanZhanParamActivity. It copies the row's name and
 * two location texts into MapSearchState as the end or start point, depending on searchSource, and
 * puts the name into the matching text field. The confirm icon then saves a bus stop or opens a
 * station map; other clicks may start a bus or car route search. The POI dialog is dismissed and
 * the guide shown after every click.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

/**
 * 参数确认监听器
 * 
 */
final class ParamConfirmClickListener implements View.OnClickListener {

    final PoiAdapter adapter;

    private final StopItemHolder holder;

    ParamConfirmClickListener(PoiAdapter adapter, StopItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        String ziniName = holder.nameText.getText().toString();
        String ziniCode = holder.codeText.getText().toString();
        // A row counts as a bus stop only when its type text equals this exact literal.
        boolean isBusStop = holder.typeText.getText().toString()
                .equals("公交站");
        TextView districtText = holder.districtText;
        TextView addressText = holder.addressText;
        // Sources 1 and 3 set the end point, 2 and 4 the start point; any other source sets
        // neither.
        if (adapter.activity.searchSource == 1
                || adapter.activity.searchSource == 3) {
            // 设置终点
            MapSearchState.endName = ziniName;
            // The district text is stored as the latitude and the address text as the longitude.
            MapSearchState.endLat = districtText.getText().toString();
            MapSearchState.endLng = addressText.getText().toString();
            adapter.activity.endText.setText(ziniName);
            ZhanZhanParamActivity.moveCursorToEnd(adapter.activity.endText);
            adapter.activity.endText.dismissDropDown();
        } else if (adapter.activity.searchSource == 2
                || adapter.activity.searchSource == 4) {
            // 设置起点
            MapSearchState.startName = ziniName;
            MapSearchState.startLat = districtText.getText().toString();
            MapSearchState.startLng = addressText.getText().toString();
            adapter.activity.startText.setText(ziniName);
            ZhanZhanParamActivity.moveCursorToEnd(adapter.activity.startText);
            adapter.activity.startText.dismissDropDown();
        }
        if (v == holder.confirmButton) {
            if (isBusStop) {
                AppUtils.saveSearchedStation(adapter.activity,
                        ziniName, false);
            } else {
                ZhanZhanParamActivity.openStationMap(adapter.context, ziniName, ziniCode,
                        districtText.getText().toString(), addressText.getText().toString());
            }
        } else if (adapter.activity.searchSource != 3
                && adapter.activity.searchSource != 4
                && (adapter.activity.searchSource == 1
                        || adapter.activity.searchSource == 2)) {
            // Only sources 1 and 2 reach this point, and search modes other than 0 and 1 start no
            // route.
            if (adapter.activity.searchMode == 0) {
                // 公交搜索
                adapter.activity.startBusRoute();
            } else if (adapter.activity.searchMode == 1) {
                // 自驾搜索
                adapter.activity.startCarRoute();
            }
        }
        adapter.activity.poiDialog.dismiss();
        adapter.activity.showGuide();
    }
}
