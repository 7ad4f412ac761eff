/*
 * Handles a tap on a result row: reads the row's visible fields, closes the location dialog,
 * writes the chosen point into the shared map-search state and the map's pending fields, then
 * finishes the list activity so the map can show the point.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.LineDetail;

import java.util.Map;

final class PoiItemClickListener
  implements View.OnClickListener
{
  final PoiListAdapter adapter;
  private final PoiItemViewHolder holder;
  private final Map item;

  PoiItemClickListener(PoiListAdapter adapter, PoiItemViewHolder holder, Map item)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.item = item;
  }

  public final void onClick(View view)
  {
    String name = this.holder.title.getText().toString();
    String address = this.holder.address.getText().toString();
    boolean isStation = this.holder.type.getText().toString().equals("公交站");
    TextView latView = this.holder.lat;
    TextView lngView = this.holder.lng;
    this.adapter.activity.locationDialog.dismiss();
    // Only a tap on the icon of a row whose type is the bus-stop label saves the name as a
    // searched station; taps on the row layouts just select it.
    if ((view == this.holder.icon) && (isStation))
      AppUtils.saveSearchedStation(this.adapter.activity, name, false);
    MapSearchState.markTitle = name;
    MapSearchState.markSnippet = address;
    MapSearchState.markLat = latView.getText().toString();
    MapSearchState.markLng = lngView.getText().toString();
    // Cleared first so a previous selection's merchant detail never carries over when this item
    // has none or has one that fails the cast.
    MapSearchState.markType = null;
    try
    {
      Object merchant = this.item.get("Merchant");
      if (merchant != null)
        MapSearchState.markType = ((LineDetail)merchant);
    }
    catch (Exception e)
    {
      // an unusable merchant entry is skipped
    }
    MapSearchActivity.pendingLat = latView.getText().toString();
    MapSearchActivity.pendingLng = lngView.getText().toString();
    MapSearchActivity.pendingRefreshFlag = true;
    this.adapter.activity.finish();
  }
}
