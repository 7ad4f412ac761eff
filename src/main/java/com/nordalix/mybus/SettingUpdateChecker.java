/*
 * Reacts to AppStateHolder.updateState for the settings screen. States 3 and 4 continue the update
 * through downloadHolder, and -1 reloads the settings items. State -4 reloads them too and shows a
 * toast saying the update failed for network reasons. Zero and any other value do nothing.
 */
package com.nordalix.mybus;

import android.widget.Toast;

import com.nordalix.mybuswz.utils.AppStateHolder;

final class SettingUpdateChecker implements Runnable {
    final SettingActivity activity;

    SettingUpdateChecker(SettingActivity a) {
        activity = a;
    }

    @Override
    public final void run()
    {
        if (AppStateHolder.updateState != 0) {
            if (AppStateHolder.updateState == 3) {
                activity.downloadHolder.continueUpdate();
            } else if (AppStateHolder.updateState == 4) {
                activity.downloadHolder.continueUpdate();
            } else if (AppStateHolder.updateState == -1) {
                activity.loadSettingItems();
            } else if (AppStateHolder.updateState == -4) {
                activity.loadSettingItems();
                Toast mToast = Toast.makeText(activity, "由于网络原因，程序更新失败！", 8000);
                mToast.show();
            }
        }
    }
}
