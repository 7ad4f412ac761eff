/*
 * Click handler that asks the activity to confirm clearing the search history through
 * confirmClearHistory.
 */
package com.nordalix.mybus;

import android.view.View;

final class StationParamSecondActionClickListener implements View.OnClickListener {
    final StationParamActivity activity;
    
    StationParamSecondActionClickListener(StationParamActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View view) {
        activity.confirmClearHistory();
    }
}
