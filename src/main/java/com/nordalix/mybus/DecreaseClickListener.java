/*
 * Moves the ZhanZhanParamActivity result list back one page and reloads it with the last query,
 * but only while the previous-page button is clickable.
 */
package com.nordalix.mybus;

import android.view.View;

/**
 * 减小查询页码监听器
 * 
 */
final class DecreaseClickListener implements View.OnClickListener {

    private final ZhanZhanParamActivity activity;

    private DecreaseClickListener(ZhanZhanParamActivity activity) {
        this.activity = activity;
    }

    /* synthetic */ DecreaseClickListener(ZhanZhanParamActivity activity,
            byte b) {
        // The byte parameter is ignored; this constructor only forwards to the private one.
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        if (activity.prevPageButton.isClickable()) {
            activity.pageIndex--;
            activity.loadRoutes(activity.lastQuery);
        }
    }
}
