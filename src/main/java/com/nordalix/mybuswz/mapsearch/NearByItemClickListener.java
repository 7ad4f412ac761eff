/*
 * Item click handler for the nearby list. It reads the tapped row's latitude, longitude and index
 * text views into MapSearchActivity's static pending fields and then starts MapSearchActivity.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nordalix.mybus.R;

final class NearByItemClickListener implements
        AdapterView.OnItemClickListener {
    private final NearByResultHandler handler;

    NearByItemClickListener(NearByResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View itemView,
                                  int paramInt, long paramLong) {
        TextView titleView = (TextView) itemView
                .findViewById(R.id.ItemTitle1);
        TextView latView = (TextView) itemView.findViewById(R.id.item_lat);
        TextView lngView = (TextView) itemView.findViewById(R.id.item_lng);
        titleView.getText().toString();
        itemView.findViewById(R.id.ItemImage);
        itemView.findViewById(R.id.ItemText);
        itemView.findViewById(R.id.ItemDistance);
        itemView.findViewById(R.id.item_tel);
        TextView indexView = (TextView) itemView.findViewById(R.id.item_index);
        // The static fields are set before startActivity, so they already hold this row's values
        // when the activity comes up.
        MapSearchActivity.pendingLat = latView.getText().toString();
        MapSearchActivity.pendingLng = lngView.getText().toString();
        // The index text must be a whole number. For example "3" gives 3, while empty or
        // non-numeric text throws NumberFormatException before any activity is started.
        MapSearchActivity.pendingSelectIndex = Integer.parseInt(indexView.getText().toString());
        Intent localIntent = new Intent(this.handler.activity,
                MapSearchActivity.class);
        localIntent.addFlags(131072);
        this.handler.activity.startActivity(localIntent);
    }
}
