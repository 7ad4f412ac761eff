/*
 * Caches the views found in one inflated result row so the adapter can reuse the row without
 * looking them up again; the adapter stores it as the row's tag.
 */
package com.nordalix.mybuswz.mapsearch;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PoiItemViewHolder
{
  public TextView title;
  public TextView address;
  public TextView lat;
  public TextView lng;
  public TextView type;
  public ImageView icon;
  public LinearLayout itemLayout;
  public LinearLayout layout;
  final PoiListAdapter adapter;

  PoiItemViewHolder(PoiListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
