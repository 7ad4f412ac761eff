/*
 * Opens MapSearchActivity in station-search mode when clicked, passing a search type, a fixed
 * address name and an empty keyword as extras.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

import com.nordalix.mybuswz.mapsearch.MapSearchActivity;

final class MapSearchClickListener implements View.OnClickListener {
    final StationParamActivity activity;
    
    MapSearchClickListener(StationParamActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MapSearchActivity.class);
        intent.addFlags(131072);
        intent.putExtra("bSearchStation", true);
        // This is the same type literal that PoiItemClickListener compares against when a result
        // row is picked.
        intent.putExtra("SearchType", "公交站");
        intent.putExtra("AddressName", "地图中心");
        intent.putExtra("KeyWord", "");
        activity.startActivity(intent);
    }
}
