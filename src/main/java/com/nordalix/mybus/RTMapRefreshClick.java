/*
 * Click handler that calls the activity's refresh method directly on the UI thread that delivers
 * the click.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTMapRefreshClick implements View.OnClickListener {

    private RTMapRefreshClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

    RTMapRefreshClick(RTMapActivity rTimeMapActivity, byte tag) {
        this(rTimeMapActivity);
    }

    final RTMapActivity activity;

    @Override
    public final void onClick(View v) {
        activity.refresh();
    }
}
