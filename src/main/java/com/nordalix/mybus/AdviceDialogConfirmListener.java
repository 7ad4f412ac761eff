/*
 * Dialog click handler that, on any button it is attached to, submits advice by passing its stored
 * AdviceActivity to AdviceActivity.submitAdvice.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class AdviceDialogConfirmListener implements android.content.DialogInterface.OnClickListener {
    final AdviceActivity activity;

    AdviceDialogConfirmListener(AdviceActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        AdviceActivity.submitAdvice(activity);
    }
}
