/*
 * Applies the chosen refresh option when the dialog is confirmed: it maps refreshIndex to a
 * toastTimeout value, saves the preferences and reloads the setting items.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

import com.nordalix.mybuswz.defines.PreParamStore;

final class RefreshIntervalConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    
    RefreshIntervalConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Indices 0 to 3 give 5000, 10000, 15000 and 30000, so index 2 yields 15000; any other
        // index keeps the current value, but the preferences are still saved.
        if(SettingActivity.refreshIndex == 0) {
            com.nordalix.mybuswz.defines.AppUtils.toastTimeout = 5000;
        } else if(SettingActivity.refreshIndex == 1) {
            com.nordalix.mybuswz.defines.AppUtils.toastTimeout = 10000;
        } else if(SettingActivity.refreshIndex == 2) {
            com.nordalix.mybuswz.defines.AppUtils.toastTimeout = 15000;
        } else if(SettingActivity.refreshIndex == 3) {
            com.nordalix.mybuswz.defines.AppUtils.toastTimeout = 30000;
        }
        PreParamStore.savePreParams(activity);
        activity.loadSettingItems();
    }

}
