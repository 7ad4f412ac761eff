package com.nordalix.mybus;

import android.view.View;

final class AppointmentTimeCancelListener implements View.OnClickListener {
    final AppointmentTimeActivity activity;

    AppointmentTimeCancelListener(AppointmentTimeActivity appointmenttimeactivity)
    {
        activity = appointmenttimeactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
