/*
 * View click handler that opens AboutActivity with an explicit intent built from the stored
 * MainTabHostActivity, adding no extras or flags.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class OpenAboutListener implements android.view.View.OnClickListener {
    final MainTabHostActivity activity;

    OpenAboutListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}
