/*
 * Handles a tap on one POI row by reading the row's displayed texts back from its view holder and
 * copying the name into the station input. Bus-stop rows are saved to the search history, and
 * other rows open a station map at their coordinates. In either case the list dialog is then
 * dismissed and the results are cleared.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AppUtils;

final class PoiItemClickListener implements android.view.View.OnClickListener {
    final PoiListAdapter adapter;
    private final PoiViewHolder holder;
    
    PoiItemClickListener(PoiListAdapter adapter, PoiViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    
    public final void onClick(View v) {
        String station = holder.nameView.getText().toString();
        String address = holder.addressView.getText().toString();
        // The choice depends on the displayed type text, so it relies on PoiListAdapter having
        // written this row's Type into typeView.
        boolean isBusType = holder.typeView.getText().toString().equals("公交站");
        TextView lat = holder.latView;
        TextView lng = holder.lngView;
        
        adapter.activity.stationInput.setText(station);
        if (isBusType)
        {
            StationParamActivity.moveCursorToEnd(adapter.activity.stationInput);
            AppUtils.saveSearchedStation(adapter.activity, station, false);
        } else
        {
            ZhanZhanParamActivity.openStationMap(adapter.activity, station, address, lat.getText().toString(), lng.getText().toString());
        }
        adapter.activity.dialog.dismiss();
        StationParamActivity.clearResults(adapter.activity);
    }
}
