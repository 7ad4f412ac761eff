/*
 * Shows a dialog with the shared route's line id and its start and end times, or a short toast
 * when no route is loaded. Any exception while building the dialog is ignored.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.Toast;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;

final class RTMapLineInfoClick implements View.OnClickListener {

    private RTMapLineInfoClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

    RTMapLineInfoClick(RTMapActivity rTimeMapActivity, byte tag) {
        this(rTimeMapActivity);
    }

    final RTMapActivity activity;

    @Override
    public final void onClick(View v) {

        try {
            if (RTimeActivity.routeInfo != null) {
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);

                // The message has a line id row followed by a time row joined with "-". For
                // example, times 06:00 and 22:30 give "06:00-22:30". The null button listener
                // means the button only dismisses the dialog.
                builder.setTitle("线路详情")
                        .setMessage("线路：" + RTimeActivity.routeInfo.getLineId() +
                                "\n首末班：" + RTimeActivity.routeInfo.getStartTime() + "-" +
                                RTimeActivity.routeInfo.getEndTime())
                        .setPositiveButton("确定", null)
                        .show();
            } else {
                Toast.makeText(activity, "暂无线路数据", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {}
    }
}
