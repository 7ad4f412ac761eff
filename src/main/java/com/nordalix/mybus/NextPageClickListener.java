/*
 * Moves the station query to the next page and reruns it with the last keyword, but only while the
 * next button is clickable.
 */
package com.nordalix.mybus;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener {
    final StationParamActivity activity;
    
    NextPageClickListener(StationParamActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View view) {
        // The clickability check is the gate, so a disabled button leaves pageIndex unchanged; an
        // enabled one turns 2 into 3.
        if (activity.nextButton.isClickable()) {
            activity.pageIndex ++;
            StationParamActivity.runQuery(activity, activity.lastKeyword);
        }
    }
}
