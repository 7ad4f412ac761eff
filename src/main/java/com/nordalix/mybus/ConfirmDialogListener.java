/*
 * Dialog click handler that, on any button it is attached to, hands its stored MainTabHostActivity
 * to AppUtils.openRegister.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

import com.nordalix.mybuswz.defines.AppUtils;

final class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainTabHostActivity activity;

    ConfirmDialogListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.openRegister(activity);
    }
}
