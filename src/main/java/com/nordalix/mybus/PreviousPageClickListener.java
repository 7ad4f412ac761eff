package com.nordalix.mybus;

import android.view.View;

final class PreviousPageClickListener implements View.OnClickListener {
    final StationParamActivity activity;
    
    PreviousPageClickListener(StationParamActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View view) {
        if (activity.previousButton.isClickable()) {
            activity.pageIndex --;
            StationParamActivity.updatePage(activity, activity.pageRunnable);
        }
    }
}
