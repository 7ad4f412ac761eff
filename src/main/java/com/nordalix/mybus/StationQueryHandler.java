/*
 * Receives the finished-query message from StationQueryThread on the handler's thread and updates
 * the POI list. Only message code 0 is acted on; other codes fall through the switch and do
 * nothing.
 */
package com.nordalix.mybus;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class StationQueryHandler extends Handler {
    final StationParamActivity activity;
    
    StationQueryHandler(StationParamActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what)
        {
        case 0:
            {
                // The progress dialog is dismissed before any branch runs, so it also closes when
                // there are no results.
                StationParamActivity.progressBuilder.dismiss();

                // Null or empty results show a toast, and the page buttons are refreshed only if a
                // dialog view exists; an open list keeps its old adapter.
                if(activity.results == null || activity.results.size() == 0) {
                    Toast.makeText(activity, "没有找到相关信息点", Toast.LENGTH_LONG).show();
                    if(activity.dialogView != null) {
                        StationParamActivity.refreshPageButtons(activity, activity.dialogView);
                    }
                    break;
                } else if (activity.dialog == null || !activity.dialog.isShowing()) {
                    StationParamActivity.showPoiListDialog(activity, activity);
                } else {
                    StationParamActivity.refreshPageButtons(activity, activity.dialogView);
                    activity.poiAdapter = new PoiListAdapter(activity, activity);
                    activity.wantListView.setAdapter(activity.poiAdapter);
                }
                break;
            }
        }
    }
}
