package com.nordalix.mybus;

import android.view.View;

final class AppointmentTimeClearListener implements View.OnClickListener {
    final AppointmentTimeActivity activity;

    private AppointmentTimeClearListener(AppointmentTimeActivity appointmenttimeactivity)
    {
        activity = appointmenttimeactivity;
    }

    AppointmentTimeClearListener(AppointmentTimeActivity appointmenttimeactivity, byte byte0)
    {
        this(appointmenttimeactivity);
    }

    @Override
    public final void onClick(View view)
    {
        if (view == activity.clearButton1)
            activity.time1Edit.setText("");
        else
        if (view == activity.clearButton2)
            activity.time2Edit.setText("");
        else
        if (view == activity.clearButton3)
            activity.time3Edit.setText("");
        else
        if (view == activity.clearButton4)
            activity.time4Edit.setText("");
    }
}
