/*
 * Runs the same search as the search button when any row of the list is tapped; the tapped
 * position and row are not used.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

final class StationParamItemClickListener implements AdapterView.OnItemClickListener {
    final StationParamActivity activity;
    
    StationParamItemClickListener(StationParamActivity activity) {
        this.activity = activity;
    }
    
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        //点搜索列表触发
        activity.doSearch();
    }
}
