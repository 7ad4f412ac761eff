/*
 * Dialog click handler for MeActivity whose onClick is empty, so its button triggers no action in
 * this class.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class MeCancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final MeActivity activity;

    MeCancelDialogListener(MeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {}
}
