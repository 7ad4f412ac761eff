/*
 * Shows a details dialog for a tapped route in RouteBusManageActivity's result list. Each row is a
 * HashMap whose "RouteBusStatus" entry holds a LineInfo. Its code fills the departure-interval
 * line and its URL fills the route-description line of the message.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.LineInfo;

import java.util.HashMap;

final class RouteBusItemClickListener implements AdapterView.OnItemClickListener
{
    final RouteBusManageActivity activity;
    RouteBusItemClickListener(RouteBusManageActivity a) { activity = a; }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        HashMap<String, Object> item = (HashMap<String, Object>) activity.resultList.getItemAtPosition(position);
        // A row without this key yields null, and the getCode call below then throws.
        LineInfo info = (LineInfo) item.get("RouteBusStatus");
        new AlertDialogBuilder(activity)
                .setTitle("线路详情")
                .setMessage("发车间隔：" + info.getCode() + "\n线路说明：" + info.getUrl())
                .setPositiveButton("确定", null)
                .show();
    }
}
