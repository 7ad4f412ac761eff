/*
 * Handles the add-appointment button: when AppointmentActivity.isFull() reports the limit reached
 * it only shows a toast, otherwise it opens AppointmentDetailActivity with a new RouteDetail.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.RouteDetail;

/**
 * 增加预约监听器
 * 
 */
final class AddAppointmentClickListener implements View.OnClickListener {

    private final AppointmentActivity activity;

    AddAppointmentClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        // The limit in the toast is read from getLineId() of the static manager, the LineData2
        // that load and save replies replace.
        if (AppointmentActivity.isFull()) {
            Toast.makeText(activity,
                    "最多只能设置" + AppointmentActivity.manager.getLineId() + "个预约",
                    0).show();
        } else {
            RouteDetail appointment = new RouteDetail();
            appointment.setName(HttpRequestTask.phoneId);
            Intent intent = new Intent();
            // The item travels as bytes with IsModifyAppointment set to false, so the detail
            // screen gets an unsaved appointment whose only set value is the phone id as its name.
            intent.putExtra("AppointmentItem", appointment.toBytes());
            intent.putExtra("IsModifyAppointment", false);
            intent.setClass(activity, AppointmentDetailActivity.class);
            activity.startActivity(intent);
        }
    }
}
