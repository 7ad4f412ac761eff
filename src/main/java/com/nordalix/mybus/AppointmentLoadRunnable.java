/*
 * Runs after AppointmentActivity has fetched its appointment list: for response code 123 it parses
 * the bytes into the shared static manager and refreshes the tips, or shows an error and closes
 * the activity.
 */
package com.nordalix.mybus;

import android.widget.Toast;

import com.nordalix.mybuswz.defines.LineData2;

/**
 * 预约数据加载任务，负责解析读取到的预约数据
 * 
 */
final class AppointmentLoadRunnable implements Runnable {

    private final AppointmentActivity activity;

    AppointmentLoadRunnable(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.responseCode == 123) {
            // 预约列表数据读取完毕，可以解析结果表示的预约数据了
            if (activity.responseData == null
                    || activity.responseData.length == 0
                    || (AppointmentActivity.manager = LineData2
                            .fromBytes(activity.responseData))
                            .getDirection() != 1) {
                // Reached for null or empty data, or when the parsed direction is not 1; the
                // assignment inside the condition has already replaced manager by then.
                Toast.makeText(activity, "读取数据失败",
                        Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                activity.refreshTips();
            }
        }
    }
}
