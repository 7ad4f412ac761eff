/*
 * View click handler that opens AdviceActivity with a plain explicit intent from the stored
 * MainTabHostActivity, carrying no extras or flags.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class OpenAdviceListener implements android.view.View.OnClickListener {
    final MainTabHostActivity activity;

    OpenAdviceListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AdviceActivity.class);
        activity.startActivity(intent);
    }
}
