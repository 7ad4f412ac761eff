/*
 * List adapter that draws one row for each HashMap in the shared MapSearchState.resultList. A new
 * row inflates list_items_verticalline and caches its views in a NearByItemHolder set as the
 * view's tag, and a recycled row reuses that holder. Every bind refills all fields from the map
 * and attaches a new NearByItemDetailClickListener to the row button.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordalix.mybus.R;

import java.util.HashMap;

public final class NearByListAdapter extends BaseAdapter {

    /**
     * Package-visible so the detail click listener can start activities from this activity.
     */
    final NearByListActivity activity;
    private LayoutInflater mInflater;

    public NearByListAdapter(NearByListActivity activity, Context paramContext) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(paramContext);
    }


    /**
     * The static list is read on every call, so a null list shows no rows. Replacing resultList
     * changes the count without needing a new adapter.
     */
    public final int getCount() {
        return MapSearchState.resultList != null ? MapSearchState.resultList.size()
                : 0;
    }

    /**
     * No item objects or ids are given out; the listeners read row data back from the row views.
     */
    public final Object getItem(int paramInt) {
        return null;
    }

    public final long getItemId(int paramInt) {
        return 0L;
    }

    public final View getView(int position, View view, ViewGroup paramViewGroup) {
        NearByItemHolder holder;
        if (view == null) {
            holder = new NearByItemHolder(this.activity);
            view = this.mInflater.inflate(R.layout.list_items_verticalline,
                    null);
            holder.icon = (ImageView) view.findViewById(R.id.ItemImage);
            holder.title = (TextView) view.findViewById(R.id.ItemTitle1);
            holder.text = (TextView) view.findViewById(R.id.ItemText);
            holder.distance = (TextView) view.findViewById(R.id.ItemDistance);
            holder.lat = (TextView) view.findViewById(R.id.item_lat);
            holder.lng = (TextView) view.findViewById(R.id.item_lng);
            holder.tel = (TextView) view.findViewById(R.id.item_tel);
            holder.button = (ImageView) view.findViewById(R.id.BtnDefault);
            holder.typeName = (TextView) view.findViewById(R.id.item_poi_typename);
            holder.index = (TextView) view.findViewById(R.id.item_index);
            // Storing the holder as the tag lets a recycled row skip all the findViewById calls
            // through the else branch.
            view.setTag(holder);
        } else {
            holder = (NearByItemHolder) view.getTag();
        }
        // "image" holds a drawable resource id as text and is parsed back to int. A missing entry
        // throws NullPointerException and non-numeric text throws NumberFormatException.
        holder.icon.setBackgroundResource(Integer.parseInt(((HashMap) MapSearchState.resultList
                .get(position)).get("image").toString()));
        holder.title.setText((String) ((HashMap) MapSearchState.resultList
                .get(position)).get("name"));
        String address = (String) ((HashMap) MapSearchState.resultList.get(position)).get("address");
        // Blank or whitespace-only addresses hide the line. Both text and visibility are set in
        // each branch because a recycled row keeps the state of the row it last showed.
        if (address != null && !address.trim().equals("")) {
            holder.text.setText(address.trim());
            holder.text.setVisibility(View.VISIBLE);
        } else {
            holder.text.setText("");
            holder.text.setVisibility(View.GONE);
        }
        holder.distance
                .setText((String) ((HashMap) MapSearchState.resultList.get(position))
                        .get("distance"));
        // The map's "x" goes into the lng view and "y" into the lat view; the item click and
        // detail listeners read these views back.
        holder.lng.setText((String) ((HashMap) MapSearchState.resultList.get(position))
                .get("x"));
        holder.lat.setText((String) ((HashMap) MapSearchState.resultList.get(position))
                .get("y"));
        holder.tel.setText((String) ((HashMap) MapSearchState.resultList
                .get(position)).get("tel"));
        holder.typeName.setText((String) ((HashMap) MapSearchState.resultList.get(position))
                .get("poi_typename"));
        holder.index.setText((String) ((HashMap) MapSearchState.resultList.get(position))
                .get("item_index"));
        // A new listener is attached on each bind, so the button refers to this view's holder.
        holder.button.setOnClickListener(new NearByItemDetailClickListener(
                this, holder));
        return view;
    }
}
