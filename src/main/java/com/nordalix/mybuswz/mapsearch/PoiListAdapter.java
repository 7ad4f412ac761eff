/*
 * Binds the shared static search results, a list of maps keyed by Name, Address, Lat, Lng, Type
 * and Poi_Type_Image, to result rows. Rows are recycled through a view holder kept in the view's
 * tag, every field is either filled or reset so a recycled row never shows stale text, and each
 * bind attaches a fresh click listener tied to the current map.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordalix.mybus.R;

import java.util.Map;

final class PoiListAdapter extends BaseAdapter
{
  final PoiSearchActivity activity;
  private Context context;

  public PoiListAdapter(PoiSearchActivity searchActivity, Context context)
  {
    this.activity = searchActivity;
    this.context = context;
  }

  public final int getCount()
  {
    return PoiSearchActivity.searchResults.size();
  }

  public final Object getItem(int position)
  {
    // Returns the boxed position rather than the result map; callers that need the data read the
    // static list directly.
    return Integer.valueOf(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    PoiItemViewHolder holder;
    if (convertView == null)
    {
      holder = new PoiItemViewHolder(this);
      // Only new rows are inflated and searched with findViewById; recycled rows get their holder
      // back from the tag.
      convertView = LayoutInflater.from(this.context).inflate(R.layout.want_to_listitem, null);
      holder.title = ((TextView)convertView.findViewById(R.id.Item_name));
      holder.address = ((TextView)convertView.findViewById(R.id.Item_address));
      holder.lat = ((TextView)convertView.findViewById(R.id.want_to_Lat));
      holder.lng = ((TextView)convertView.findViewById(R.id.want_to_Lng));
      holder.type = ((TextView)convertView.findViewById(R.id.Item_type));
      holder.icon = ((ImageView)convertView.findViewById(R.id.poi_type_image));
      holder.itemLayout = ((LinearLayout)convertView.findViewById(R.id.ll_listitem));
      holder.layout = ((LinearLayout)convertView.findViewById(R.id.LinearLayout01));
      convertView.setTag(holder);
    }
    else
    {
      holder = (PoiItemViewHolder)convertView.getTag();
    }
    Map item = (Map)PoiSearchActivity.searchResults.get(position);
    // Missing or empty values hide the title and address views, while lat, lng and type keep their
    // visibility and just get empty text.
    if ((item.get("Name") != null) && (!item.get("Name").toString().equals("")))
    {
      holder.title.setVisibility(View.VISIBLE);
      holder.title.setText(item.get("Name").toString());
    }
    else
    {
      holder.title.setVisibility(View.GONE);
      holder.title.setText("");
    }
    if ((item.get("Address") != null) && (!item.get("Address").toString().equals("")))
    {
      holder.address.setVisibility(View.VISIBLE);
      holder.address.setText(item.get("Address").toString());
    }
    else
    {
      holder.address.setVisibility(View.GONE);
      holder.address.setText("");
    }
    if ((item.get("Lat") != null) && (!item.get("Lat").toString().equals("")))
      holder.lat.setText(item.get("Lat").toString());
    else
      holder.lat.setText("");
    if ((item.get("Lng") != null) && (!item.get("Lng").toString().equals("")))
      holder.lng.setText(item.get("Lng").toString());
    else
      holder.lng.setText("");
    if ((item.get("Type") != null) && (!item.get("Type").toString().equals("")))
      holder.type.setText(item.get("Type").toString());
    else
      holder.type.setText("");
    // The image entry must hold a resource id as a numeric string; a missing or non-numeric value
    // throws here and the row is not built.
    holder.icon.setImageResource(Integer.parseInt(item.get("Poi_Type_Image").toString()));
    // One listener serves the icon and both layouts, so it can tell an icon tap apart by comparing
    // the clicked view with the holder's icon.
    PoiItemClickListener clickListener = new PoiItemClickListener(this, holder, item);
    holder.icon.setOnClickListener(clickListener);
    holder.itemLayout.setOnClickListener(clickListener);
    holder.layout.setOnClickListener(clickListener);
    return convertView;
  }
}
