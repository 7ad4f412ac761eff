/*
 * Moves the station query back one page and reruns it with the last keyword, but only while the
 * previous button is clickable.
 */
package com.nordalix.mybus;

import android.view.View;

final class PreviousPageClickListener implements View.OnClickListener {
    final StationParamActivity activity;
    
    PreviousPageClickListener(StationParamActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View view) {
        // A non-clickable button leaves pageIndex as it is; an enabled one turns pageIndex 1 into
        // 0 before the query reruns.
        if (activity.prevButton.isClickable()) {
            activity.pageIndex --;
            StationParamActivity.runQuery(activity, activity.lastKeyword);
        }
    }
}
