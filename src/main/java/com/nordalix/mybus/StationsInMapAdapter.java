/*
 * Binds the activity's station maps to rows that show a station name and an optional distance,
 * each row with route, come, go and marker controls. Rows are inflated once, and their views are
 * cached in a StationsInMapViewHolder kept as the view's tag. On every bind, a new
 * StationsInMapClickListener receives the row position and holder and is set on all five clickable
 * views, so they share one handler that knows which row it serves.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

final class StationsInMapAdapter extends BaseAdapter
{

    public StationsInMapAdapter(StationsInMapActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public final int getCount()
    {
        return activity.stationItems.size();
    }

    public final Object getItem(int position)
    {
        // Returns the position rather than the station map at that position.
        return position;
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup parent)
    {
        StationsInMapViewHolder holder;
        if(convertView == null)
        {
            holder = new StationsInMapViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.stations_in_map_distanct_list, null);
            holder.stationName = (TextView)convertView.findViewById(R.id.stationname);
            holder.distanct = (TextView)convertView.findViewById(R.id.distanct);
            holder.searchRouteButton = (ImageButton)convertView.findViewById(R.id.icon_search_route);
            holder.comeButton = (ImageButton)convertView.findViewById(R.id.pop_btn_come);
            holder.goButton = (ImageButton)convertView.findViewById(R.id.pop_btn_go);
            holder.llStationName = (LinearLayout)convertView.findViewById(R.id.ll_stationname);
            holder.pinRedIcon = (ImageView)convertView.findViewById(R.id.pin_red_icon);
            convertView.setTag(holder);
        } else
        {
            holder = (StationsInMapViewHolder)convertView.getTag();
        }
        Map item = (Map)activity.stationItems.get(position);
        // The StationName and Distanct entries must be present; unlike PoiListAdapter there is no
        // null check here, so a missing entry throws.
        holder.stationName.setText(item.get("StationName").toString());
        // An empty distance only hides the view; its old text stays but is not shown until a later
        // bind sets new text and makes the view visible again.
        if(!item.get("Distanct").toString().equals(""))
        {
            holder.distanct.setVisibility(View.VISIBLE);
            holder.distanct.setText(item.get("Distanct").toString());
        } else
        {
            holder.distanct.setVisibility(View.GONE);
        }
        // The position is fixed when the row is bound, and a recycled row gets a new listener with
        // its new position on its next bind.
        StationsInMapClickListener clickListener = new StationsInMapClickListener(this, position, holder);
        holder.searchRouteButton.setOnClickListener(clickListener);
        holder.comeButton.setOnClickListener(clickListener);
        holder.goButton.setOnClickListener(clickListener);
        holder.llStationName.setOnClickListener(clickListener);
        holder.pinRedIcon.setOnClickListener(clickListener);
        return convertView;
    }

    /**
     * Package-visible; getCount and getView read stationItems through it.
     */
    final StationsInMapActivity activity;
    private Context context;
}
