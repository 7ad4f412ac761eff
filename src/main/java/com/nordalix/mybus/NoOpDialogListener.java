/*
 * Dialog click handler with an empty onClick: its button triggers nothing in this class, and the
 * stored activity is not read.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class NoOpDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainTabHostActivity activity;

    NoOpDialogListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {}
}
