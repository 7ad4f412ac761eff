package com.nordalix.mybus;

import android.view.View;

final class AppointmentDetailClickListener implements View.OnClickListener {
    final AppointmentDetailActivity activity;

    private AppointmentDetailClickListener(AppointmentDetailActivity appointmentdetailactivity)
    {
        activity = appointmentdetailactivity;
    }

    AppointmentDetailClickListener(AppointmentDetailActivity appointmentdetailactivity, byte byte0)
    {
        this(appointmentdetailactivity);
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.isModified())
            AppointmentDetailActivity.confirmDiscard(activity, 1);
        else
            AppointmentDetailActivity.closeDetail(activity);
    }
}
