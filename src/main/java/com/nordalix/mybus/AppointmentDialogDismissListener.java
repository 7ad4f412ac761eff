package com.nordalix.mybus;

import android.content.DialogInterface;

final class AppointmentDialogDismissListener
    implements DialogInterface.OnClickListener {
    final AppointmentManageActivity activity;

    AppointmentDialogDismissListener(AppointmentManageActivity appointmentmanageactivity)
    {
        activity = appointmentmanageactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
