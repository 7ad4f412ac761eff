/*
 * View click handler that replaces activity.cityManager with a new AppStateHolder built on
 * updateTask; later cancel and resume handlers act on this new instance.
 */
package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.utils.AppStateHolder;

final class ShowProgressDialogListener implements android.view.View.OnClickListener {
    final MainTabHostActivity activity;

    ShowProgressDialogListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.cityManager = new AppStateHolder(activity, activity.updateTask, true, true, true);
    }
}
