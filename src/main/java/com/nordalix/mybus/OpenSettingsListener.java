/*
 * View click handler that opens SettingActivity with a plain explicit intent from the stored
 * MainTabHostActivity, adding no extras or flags.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class OpenSettingsListener implements android.view.View.OnClickListener {
    final MainTabHostActivity activity;

    OpenSettingsListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, SettingActivity.class);
        activity.startActivity(intent);
    }
}
