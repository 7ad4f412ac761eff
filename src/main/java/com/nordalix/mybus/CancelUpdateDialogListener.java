/*
 * Dialog click handler that stops the activity's current city update by setting the cancelled flag
 * on the shared cityManager, then cancelling that manager's progress dialog when one exists.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class CancelUpdateDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainTabHostActivity activity;

    CancelUpdateDialogListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.cityManager.cancelled = true;
        if (activity.cityManager.progressDialog != null) activity.cityManager.progressDialog.cancel();
    }
}
