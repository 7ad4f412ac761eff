package com.nordalix.mybus;

import android.view.View;
import android.widget.TextView;

final class AppointmentStatusViewBinder
    implements android.widget.SimpleAdapter.ViewBinder {
    final AppointmentManageActivity activity;

    AppointmentStatusViewBinder(AppointmentManageActivity appointmentmanageactivity)
    {
        activity = appointmentmanageactivity;
    }

    @Override
    public final boolean setViewValue(View view, Object obj, String s)
    {
        boolean flag = false;
        if ((view instanceof TextView) && (view.getId() == R.id.close_tips))
            if (obj.toString().equals("0"))
            {
                view.setVisibility(View.GONE);
            } else
            {
                ((TextView)view).setText("已停用");
                view.setVisibility(View.VISIBLE);
                flag = true;
            }
        return flag;
    }
}
