/*
 * Runnable that reacts to the shared AppStateHolder.updateState code. States 3 and 4 resume the
 * current cityManager's update, -1 closes the download dialog, and -4 closes it and also shows a
 * network toast.
 */
package com.nordalix.mybus;

import android.widget.Toast;

import com.nordalix.mybuswz.utils.AppStateHolder;

final class NetworkStatusChecker implements Runnable {
    final MainTabHostActivity activity;

    NetworkStatusChecker(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // State 0 and any code not listed fall through and do nothing.
        if (AppStateHolder.updateState != 0) {
            if (AppStateHolder.updateState == 3) {
                activity.cityManager.continueUpdate();
            } else if (AppStateHolder.updateState == 4) {
                activity.cityManager.continueUpdate();
            } else if (AppStateHolder.updateState == -1) {
                activity.dismissDownloadDialog();
            } else if (AppStateHolder.updateState == -4) {
                activity.dismissDownloadDialog();
                Toast.makeText(activity, activity.getResources().getString(R.string.please_check_networks), 8000).show();
            }
        }
    }
}
