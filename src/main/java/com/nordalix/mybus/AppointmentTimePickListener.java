package com.nordalix.mybus;

import android.view.View;

final class AppointmentTimePickListener implements View.OnClickListener {
    final AppointmentTimeActivity activity;

    private AppointmentTimePickListener(AppointmentTimeActivity appointmenttimeactivity)
    {
        activity = appointmenttimeactivity;
    }

    AppointmentTimePickListener(AppointmentTimeActivity appointmenttimeactivity, byte byte0)
    {
        this(appointmenttimeactivity);
    }

    @Override
    public final void onClick(View view)
    {
        String s = "";
        if (view == activity.okButton1)
        {
            activity.selectedIndex2 = 1;
            s = activity.time1Edit.getText().toString();
        } else
        if (view == activity.okButton2)
        {
            activity.selectedIndex2 = 2;
            s = activity.time2Edit.getText().toString();
        } else
        if (view == activity.okButton3)
        {
            activity.selectedIndex2 = 3;
            s = activity.time3Edit.getText().toString();
        } else
        if (view == activity.okButton4)
        {
            activity.selectedIndex2 = 4;
            s = activity.time4Edit.getText().toString();
        }
        AppointmentTimeActivity.parseTime(activity, s);
        activity.showDialog(0);
    }
}
