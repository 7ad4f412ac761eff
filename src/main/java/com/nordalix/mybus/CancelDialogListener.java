/*
 * Dialog click handler that does nothing when clicked; the stored MainTabHostActivity is kept but
 * not read in this class.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainTabHostActivity activity;

    CancelDialogListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {}
}
