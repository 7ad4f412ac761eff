/*
 * Dialog button handler for AppointmentDetailActivity that does nothing on click, for buttons that
 * need no action.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

/**
 * 不做任何处理的对话框按钮监听器
 * 
 */
final class EmptyDialogListener implements DialogInterface.OnClickListener {

    final AppointmentDetailActivity activity;

    EmptyDialogListener(AppointmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
