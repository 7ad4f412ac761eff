/*
 * Search button handler that calls the activity's doSearch, the same entry point the keyboard
 * search action uses.
 */
package com.nordalix.mybus;

import android.view.View;

final class StationParamSearchClickListener implements View.OnClickListener {
    
    final StationParamActivity activity;
    
    StationParamSearchClickListener(StationParamActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View view) {
        activity.doSearch();
    }
}
