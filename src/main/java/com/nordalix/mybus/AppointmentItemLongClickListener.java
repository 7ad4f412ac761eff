package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.RouteDetail;

import java.util.HashMap;

final class AppointmentItemLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener {
    final AppointmentManageActivity activity;

    AppointmentItemLongClickListener(AppointmentManageActivity appointmentmanageactivity)
    {
        activity = appointmentmanageactivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        AppointmentManageActivity.confirmDelete(activity, (RouteDetail)((HashMap)activity.appointmentListView.getItemAtPosition(i)).get("AppointmentItem"));
        return true;
    }
}
