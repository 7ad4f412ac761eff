package com.nordalix.mybus;

import android.content.DialogInterface;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.RouteDetail;

final class AppointmentDeleteConfirmListener implements DialogInterface.OnClickListener {
    final AppointmentManageActivity activity;
    private final RouteDetail item;

    AppointmentDeleteConfirmListener(AppointmentManageActivity appointmentmanageactivity, RouteDetail routedetail)
    {
        activity = appointmentmanageactivity;
        item = routedetail;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.request = new HttpRequestTask(AppUtils.deviceTag, 121, item, activity);
        activity.postRefresh();
        activity.showProgress(true, "正在删除数据，请稍等。。。");
    }
}
