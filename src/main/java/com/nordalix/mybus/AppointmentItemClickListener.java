package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.RouteDetail;

import java.util.HashMap;

final class AppointmentItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AppointmentManageActivity activity;

    AppointmentItemClickListener(AppointmentManageActivity appointmentmanageactivity)
    {
        activity = appointmentmanageactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        RouteDetail routedetail = (RouteDetail)((HashMap)activity.appointmentListView.getItemAtPosition(i)).get("AppointmentItem");
        Intent intent = new Intent();
        intent.putExtra("AppointmentItem", routedetail.toBytes());
        intent.setClass(activity, AppointmentDetailActivity.class);
        activity.startActivity(intent);
    }
}
