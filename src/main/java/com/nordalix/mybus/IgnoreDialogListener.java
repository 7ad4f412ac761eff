/*
 * Dialog click handler with an empty onClick, so its button triggers nothing in this class beyond
 * the dialog's own handling.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class IgnoreDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainTabHostActivity activity;

    IgnoreDialogListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {}
}
