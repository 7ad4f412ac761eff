/*
 * Reacts to the shared AppStateHolder.updateState for the city screen. State 0 does nothing, while
 * 3 and 4 both continue the update through the activity's progressHolder. State -1 shows the exit
 * confirmation. State -4 shows it as well, plus a toast saying the update failed for network
 * reasons. Any other value is ignored.
 */
package com.nordalix.mybus;

import android.widget.Toast;

import com.nordalix.mybuswz.utils.AppStateHolder;

final class SelectCityUpdateChecker implements Runnable {
    final SelectCityActivity activity;

    SelectCityUpdateChecker(SelectCityActivity a) {
        activity = a;
    }

    @Override
    public final void run()
    {
        if(AppStateHolder.updateState != 0) {
            if (AppStateHolder.updateState == 3) {
                activity.progressHolder.continueUpdate();
            } else if (AppStateHolder.updateState == 4) {
                activity.progressHolder.continueUpdate();
            } else if (AppStateHolder.updateState == -1) {
                activity.showExitConfirm();
            } else if (AppStateHolder.updateState == -4) {
                activity.showExitConfirm();
                Toast mToast = Toast.makeText(activity, "由于网络原因，程序更新失败！", 8000);
                mToast.show();
            }
        }
    }
}
