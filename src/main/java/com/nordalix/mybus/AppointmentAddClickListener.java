package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.RouteDetail;

final class AppointmentAddClickListener implements View.OnClickListener {
    final AppointmentManageActivity activity;

    AppointmentAddClickListener(AppointmentManageActivity appointmentmanageactivity)
    {
        activity = appointmentmanageactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if (AppointmentActivity.isFull())
        {
            Toast.makeText(activity, (new StringBuilder("最多只能设置")).append(AppointmentActivity.manager.getLineId()).append("个预约").toString(), Toast.LENGTH_SHORT).show();
        } else
        {
            RouteDetail routedetail = new RouteDetail();
            routedetail.setName(HttpRequestTask.phoneId);
            Intent intent = new Intent();
            intent.putExtra("AppointmentItem", routedetail.toBytes());
            intent.putExtra("IsModifyAppointment", false);
            intent.setClass(activity, AppointmentDetailActivity.class);
            activity.startActivity(intent);
        }
    }
}
