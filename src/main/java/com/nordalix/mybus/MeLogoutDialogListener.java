/*
 * Dialog click handler for MeActivity that, when clicked, passes that activity to the static
 * MainTabHostActivity.exitApp.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class MeLogoutDialogListener implements android.content.DialogInterface.OnClickListener {
    final MeActivity activity;

    MeLogoutDialogListener(MeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MainTabHostActivity.exitApp(activity);
    }
}
