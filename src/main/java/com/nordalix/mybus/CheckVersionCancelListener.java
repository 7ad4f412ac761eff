/*
 * Handles the cancel button of the version-download dialog: it marks the shared downloadHolder as
 * cancelled and closes that holder's progress dialog if there is one.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class CheckVersionCancelListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    
    CheckVersionCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.downloadHolder.cancelled = true;
        // When progressDialog is null, only the cancelled flag is set.
        if(activity.downloadHolder.progressDialog != null) {
            activity.downloadHolder.progressDialog.cancel();
        }
    }

}
