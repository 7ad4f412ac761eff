package com.nordalix.mybus;

import android.widget.Toast;

import com.nordalix.mybuswz.utils.AppStateHolder;

final class NetworkStatusChecker implements Runnable {
    final MainTabHostActivity activity;

    NetworkStatusChecker(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (AppStateHolder.statusCode != 0) {
            if (AppStateHolder.statusCode == 3) {
                activity.cityManager.retry();
            } else if (AppStateHolder.statusCode == 4) {
                activity.cityManager.retry();
            } else if (AppStateHolder.statusCode == -1) {
                activity.dismissDownloadDialog();
            } else if (AppStateHolder.statusCode == -4) {
                activity.dismissDownloadDialog();
                Toast.makeText(activity, activity.getResources().getString(R.string.please_check_networks), 8000).show();
            }
        }
    }
}
