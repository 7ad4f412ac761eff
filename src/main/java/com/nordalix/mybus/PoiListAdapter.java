/*
 * Binds the activity's POI result maps to rows in the station-search list. Each row view is
 * inflated once, and its child views are cached in a PoiViewHolder stored as the view's tag for
 * reuse. Every bind rewrites all texts and creates a new PoiItemClickListener tied to that holder,
 * so a click reads whatever the row currently shows. The row count comes straight from
 * activity.results, and StationQueryHandler sets a new adapter after each later page loads.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

final class PoiListAdapter extends BaseAdapter
{

    public PoiListAdapter(StationParamActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public final int getCount()
    {
        return activity.results.size();
    }

    public final Object getItem(int position)
    {
        // Returns the position itself rather than the result map at that position.
        return position;
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        PoiViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // views are looked up once.
        if(convertView == null)
        {
            holder = new PoiViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.want_to_listitem, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.Item_name);
            holder.addressView = (TextView)convertView.findViewById(R.id.Item_address);
            holder.latView = (TextView)convertView.findViewById(R.id.want_to_Lat);
            holder.lngView = (TextView)convertView.findViewById(R.id.want_to_Lng);
            holder.typeView = (TextView)convertView.findViewById(R.id.Item_type);
            holder.typeImageView = (ImageView)convertView.findViewById(R.id.poi_type_image);
            holder.listItemLayout = (LinearLayout)convertView.findViewById(R.id.ll_listitem);
            holder.linearLayout = (LinearLayout)convertView.findViewById(R.id.LinearLayout01);
            convertView.setTag(holder);
        } else
        {
            holder = (PoiViewHolder)convertView.getTag();
        }
        // Each result is a map keyed by Name, Address, Lat, Lng, Type and Poi_Type_Image.
        Map item = (Map)activity.results.get(position);
        // A missing or empty name hides the view and clears its text, so a recycled row never
        // shows the previous result's name.
        if(item.get("Name") != null && !item.get("Name").toString().equals(""))
        {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(item.get("Name").toString());
        } else
        {
            holder.nameView.setVisibility(View.GONE);
            holder.nameView.setText("");
        }
        if(item.get("Address") != null && !item.get("Address").toString().equals(""))
        {
            holder.addressView.setVisibility(View.VISIBLE);
            holder.addressView.setText(item.get("Address").toString());
        } else
        {
            holder.addressView.setVisibility(View.GONE);
            holder.addressView.setText("");
        }
        // Lat, Lng and Type are written even when empty, because PoiItemClickListener reads them
        // back from these views when the row is clicked.
        if(item.get("Lat") != null && !item.get("Lat").toString().equals(""))
            holder.latView.setText(item.get("Lat").toString());
        else
            holder.latView.setText("");
        if(item.get("Lng") != null && !item.get("Lng").toString().equals(""))
            holder.lngView.setText(item.get("Lng").toString());
        else
            holder.lngView.setText("");
        if(item.get("Type") != null && !item.get("Type").toString().equals(""))
            holder.typeView.setText(item.get("Type").toString());
        else
            holder.typeView.setText("");
        // Poi_Type_Image must hold a resource id as decimal text; a missing entry or non-numeric
        // text throws here.
        holder.typeImageView.setImageResource(Integer.parseInt(item.get("Poi_Type_Image").toString()));
        // One listener is set on all three clickable areas, so tapping any of them acts as a row
        // tap.
        PoiItemClickListener clickListener = new PoiItemClickListener(this, holder);
        holder.typeImageView.setOnClickListener(clickListener);
        holder.listItemLayout.setOnClickListener(clickListener);
        holder.linearLayout.setOnClickListener(clickListener);
        return convertView;
    }

    /**
     * Package-visible so that PoiItemClickListener can reach the activity's input field, dialog
     * and results.
     */
    final StationParamActivity activity;
    private Context context;
}
