/*
 * Handles server replies for AppointmentDetailActivity, chosen by its responseCode. For save
 * (122), add (120) and delete (121) it parses a LineData2 and, when its direction is 1, stores it
 * as AppointmentActivity.manager, shows a success toast and closes the screen; every other reply
 * to these ends in a failure toast. Code 26 carries a station list that fills the appointment's
 * stops and times before the form is redrawn.
 */
package com.nordalix.mybus;

import android.widget.Toast;

import com.nordalix.mybuswz.defines.LineData2;
import com.nordalix.mybuswz.defines.StationInfo;
import com.nordalix.mybuswz.defines.StationListInfo;

import java.util.Vector;

final class AppointmentResultRunnable implements Runnable {

    private final AppointmentDetailActivity activity;

    AppointmentResultRunnable(AppointmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.responseCode == 122) {
            // 预约保存
            if (activity.responseData != null
                    && activity.responseData.length != 0) {
                // Direction 1 is the only success value; any other value, or an empty body, drops
                // to the failure toast below.
                LineData2 response = LineData2.fromBytes(activity.responseData);
                if (response.getDirection() == 1) {
                    AppointmentActivity.manager = response;
                    activity.routeNumberEdit.setText(activity.appointment
                            .getStartTime());
                    Toast.makeText(activity, "预约保存成功",
                            Toast.LENGTH_SHORT).show();
                    activity.finish();
                    // Returning here skips the failure toast that follows.
                    return;
                }
            }
            Toast.makeText(activity, "预约保存失败",
                    Toast.LENGTH_SHORT).show();
        } else if (activity.responseCode == 120) {
            // 预约新增
            String result = "预约新增失败";
            if (activity.responseData != null
                    && activity.responseData.length != 0) {
                LineData2 response = LineData2.fromBytes(activity.responseData);
                if (response.getDirection() == 1) {
                    AppointmentActivity.manager = response;
                    Toast.makeText(activity, "预约新增成功",
                            Toast.LENGTH_SHORT).show();
                    activity.finish();
                    return;
                }
                // Direction 2 turns the message into the limit text, built from the response's
                // getLineId(); a value of 5 gives a toast saying at most 5 appointments can be
                // set.
                if (response.getDirection() == 2) {
                    result = "最多只能设置"
                            + response.getLineId() + "个预约";
                }
            }
            Toast.makeText(activity, result, Toast.LENGTH_SHORT)
                    .show();
        } else if (activity.responseCode == 121) {
            // 预约删除
            if (activity.responseData != null
                    && activity.responseData.length != 0) {
                LineData2 response = LineData2.fromBytes(activity.responseData);
                if (response.getDirection() == 1) {
                    AppointmentActivity.manager = response;
                    Toast.makeText(activity, "预约删除成功",
                            Toast.LENGTH_SHORT).show();
                    activity.finish();
                    return;
                }
            }
            Toast.makeText(activity, "预约删除失败",
                    Toast.LENGTH_SHORT).show();
        } else if (activity.responseCode == 26) {
            // 线路站点查询结果
            try {
                if (activity.responseData == null
                        || activity.responseData.length == 0) {
                    Toast.makeText(activity, "没有要查询线路的站点",
                            8000).show();
                } else {
                    // The first station becomes the start stop, and findEndStop picks the end stop
                    // from the same list.
                    Vector stations = StationListInfo
                            .fromBytes(activity.responseData).getStations();
                    activity.appointment.setEndStop(AppointmentDetailActivity
                            .findEndStop(stations));
                    activity.appointment.setStartTime(activity.busLineQuery
                            .getAddress());
                    activity.appointment.setEndTime(activity.busLineQuery
                            .getCity());
                    activity.appointment
                            .setStartStop(((StationInfo) stations
                                    .elementAt(0)).getName());
                    // fillForm runs only when every step above succeeded; an exception, such as
                    // elementAt(0) on an empty list, is caught below and fillForm is skipped.
                    activity.fillForm();
                }
            } catch (Exception e) {
            }
        }
    }
}
