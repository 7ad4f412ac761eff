/*
 * Dialog button handler on the settings screen that does nothing, so a click just lets the dialog
 * close as dialog buttons do by default.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    
    EmptyDialogClickListener2(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
