/*
 * Starts AppointmentManageActivity from AppointmentActivity on each click, using an explicit
 * intent with no extras.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

/**
 * 打开预约管理界面的监听器
 * 
 */
final class OpenManageClickListener implements View.OnClickListener {

    private final AppointmentActivity activity;

    OpenManageClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        Intent intent = new Intent();
        intent.setClass(activity, AppointmentManageActivity.class);
        activity.startActivity(intent);
    }
}
