/*
 * Click handler that passes its activity to the static RTMapActivity.centerOnUser; the byte tag
 * constructor argument is ignored.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTMapCenterClick implements View.OnClickListener {

    private RTMapCenterClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

    RTMapCenterClick(RTMapActivity rTimeMapActivity, byte tag) {
        this(rTimeMapActivity);
    }

    final RTMapActivity activity;

    @Override
    public final void onClick(View view) {
        RTMapActivity.centerOnUser(activity);
    }
}
