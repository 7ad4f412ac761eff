/*
 * Click handler that opens the activity's options menu through openOptionsMenu, so the menu can be
 * reached from a view click.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTMapMenuClick implements View.OnClickListener {

    private RTMapMenuClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

    RTMapMenuClick(RTMapActivity rTimeMapActivity, byte tag) {
        this(rTimeMapActivity);
    }

    final RTMapActivity activity;

    @Override
    public final void onClick(View v) {
        activity.openOptionsMenu();
    }
}
