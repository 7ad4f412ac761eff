/*
 * Long-press version of the route row handler. It checks the row, copies the code and direction of
 * its "BusRoute" ExtendedInfo into the activity's queryParam, and sends the serialized query plus
 * "BeginEndTime" on. Unlike the tap handler, it ignores the phone value and goes to
 * StationsResultActivity whenever select-only mode is off.
 */
package com.nordalix.mybus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.ExtendedInfo;

import java.util.HashMap;

final class RouteResultItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final RouteResultActivity activity;
    RouteResultItemLongClickListener(RouteResultActivity a) { activity = a; }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        HashMap<String, Object> map = (HashMap<String, Object>) activity.items.get(position);
        ExtendedInfo stationMap = (ExtendedInfo) map.get("BusRoute");
        if (stationMap.getEndStation() == null || stationMap.getEndStation().trim().equals("")) {
            AppUtils.showLongToast(activity, "该线路信息不完整，请选择其它线路");
            // Returning false leaves the press unconsumed after the incomplete-info toast.
            return false;
        }
        String se_time = map.get("BeginEndTime").toString();
        activity.queryParam.setAddress(stationMap.getCode());
        activity.queryParam.setCity(stationMap.getDirection());

        Intent intent = new Intent();
        intent.putExtra("BusLineQueryParam", activity.queryParam.toBytes());
        intent.putExtra("BeginEndTime", se_time);
        // In select-only mode the query goes back to the caller through setResult and this
        // activity closes.
        if (activity.onlySelectRoute) {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            intent.setClass(activity, StationsResultActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        // Both successful branches return true, so the long press is consumed and no ordinary
        // click follows it.
        return true;
    }
}
