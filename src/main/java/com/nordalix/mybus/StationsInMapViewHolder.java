/*
 * Plain container for one row's views in the station-on-map list: name and distance text, three
 * image buttons, the name layout and a pin icon. It also keeps the StationsInMapAdapter it was
 * created for.
 */
package com.nordalix.mybus;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class StationsInMapViewHolder {
    public TextView stationName;
    public TextView distanct;
    public ImageButton searchRouteButton;
    public ImageButton comeButton;
    public ImageButton goButton;
    public LinearLayout llStationName;
    public ImageView pinRedIcon;
    final StationsInMapAdapter adapter;

    StationsInMapViewHolder(StationsInMapAdapter adapter) {
        this.adapter = adapter;
    }

}
