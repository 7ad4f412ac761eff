/*
 * Stores the tapped option's index in the static SettingActivity.refreshIndex;
 * RefreshIntervalConfirmListener later maps that index to a timeout value.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RefreshIntervalChoiceListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    
    RefreshIntervalChoiceListener(SettingActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        // remembered until the dialog is confirmed
        SettingActivity.refreshIndex = which;
    }

}
