/*
 * View click handler that starts NewFunsDemoActivity through the Intent constructor taking the
 * context and target class, with no extras.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class OpenDemoListener implements android.view.View.OnClickListener {
    final MainTabHostActivity activity;

    OpenDemoListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, NewFunsDemoActivity.class));
    }
}
