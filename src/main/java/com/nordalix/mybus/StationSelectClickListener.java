/*
 * Copies the activity's current keyword into the station input, moves the cursor to its end and
 * records the keyword as a searched station.
 */
package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;

final class StationSelectClickListener implements View.OnClickListener {
    final StationParamActivity activity;
    
    StationSelectClickListener(StationParamActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View view) {
        activity.stationInput.setText(activity.currentKeyword);
        StationParamActivity.moveCursorToEnd(activity.stationInput);
        // Passes true here, whereas PoiItemClickListener passes false when a bus stop is picked.
        AppUtils.saveSearchedStation(activity, activity.currentKeyword, true);
    }
}
