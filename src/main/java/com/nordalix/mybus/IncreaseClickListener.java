/*
 * Moves the ZhanZhanParamActivity result list forward one page and reloads it with the last query,
 * but only while the next-page button is clickable.
 */
package com.nordalix.mybus;

import android.view.View;

/**
 * 增加查询页码监听器
 * 
 */
final class IncreaseClickListener implements View.OnClickListener {

    private final ZhanZhanParamActivity activity;

    private IncreaseClickListener(ZhanZhanParamActivity activity) {
        this.activity = activity;
    }

    /* synthetic */ IncreaseClickListener(ZhanZhanParamActivity activity,
            byte b) {
        // The byte parameter is ignored; this constructor only forwards to the private one.
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        if (activity.nextPageButton.isClickable()) {
            activity.pageIndex++;
            activity.loadRoutes(activity.lastQuery);
        }
    }
}
