/*
 * Dialog button handler for AppointmentDetailActivity whose action is fixed when it is built:
 * choice 0 saves the appointment, 1 deletes it, and any other value just finishes the activity.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

/**
 * 按对话框类型执行对应操作的监听器
 * 
 */
final class DialogChoiceListener implements DialogInterface.OnClickListener {

    private final int choice;

    final AppointmentDetailActivity activity;

    DialogChoiceListener(AppointmentDetailActivity activity, int choice) {
        this.activity = activity;
        this.choice = choice;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (choice == 0) {
            activity.saveAppointment();
        } else if (choice == 1) {
            AppointmentDetailActivity.deleteAppointment(activity);
        } else {
            activity.finish();
        }
    }
}
