package com.nordalix.mybus;

import android.widget.Toast;

import com.nordalix.mybuswz.defines.LineData2;

final class AppointmentDeleteRunnable implements Runnable {
    final AppointmentManageActivity activity;

    AppointmentDeleteRunnable(AppointmentManageActivity appointmentmanageactivity)
    {
        activity = appointmentmanageactivity;
    }

    @Override
    public final void run()
    {
        if (activity.responseCode == 121)
        {
            if (activity.responseData != null && activity.responseData.length != 0)
            {
                LineData2 data = LineData2.fromBytes(activity.responseData);
                if (data.getDirection() == 1)
                {
                    AppointmentActivity.manager = data;
                    Toast.makeText(activity, "预约删除成功", Toast.LENGTH_SHORT).show();
                    activity.refreshList();
                    return;
                }
            }
            Toast.makeText(activity, "预约删除失败", Toast.LENGTH_SHORT).show();
        }
    }
}
