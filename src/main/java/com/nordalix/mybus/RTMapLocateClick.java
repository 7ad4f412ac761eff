/*
 * Click handler that calls locateUser on its own activity, passing that same activity as the
 * argument; the byte tag is ignored.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTMapLocateClick implements View.OnClickListener {

    private RTMapLocateClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

    RTMapLocateClick(RTMapActivity rTimeMapActivity, byte tag) {
        this(rTimeMapActivity);
    }

    final RTMapActivity activity;

    @Override
    public final void onClick(View v) {
        activity.locateUser(activity);
    }
}
