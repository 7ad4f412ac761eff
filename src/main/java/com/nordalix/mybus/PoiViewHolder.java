/*
 * Caches one POI row's child views so that PoiListAdapter looks them up only once per inflated
 * row; PoiItemClickListener reads the name, address, type and coordinate texts from them.
 */
package com.nordalix.mybus;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PoiViewHolder {
    public TextView nameView;
    public TextView addressView;
    public TextView latView;
    public TextView lngView;
    public TextView typeView;
    public ImageView typeImageView;
    public LinearLayout listItemLayout;
    public LinearLayout linearLayout;
    final PoiListAdapter adapter;
    
    PoiViewHolder(PoiListAdapter adapter) {
        this.adapter = adapter;
    }

}
