package com.nordalix.mybus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class AppointmentTimeConfirmListener implements View.OnClickListener {
    final AppointmentTimeActivity activity;

    AppointmentTimeConfirmListener(AppointmentTimeActivity appointmenttimeactivity)
    {
        activity = appointmenttimeactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.item.setAddress(activity.time1Edit.getText().toString());
        activity.item.setCity(activity.time2Edit.getText().toString());
        activity.item.setZone(activity.time3Edit.getText().toString());
        activity.item.setExtra(activity.time4Edit.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("AppointmentItem", activity.item.toBytes());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
