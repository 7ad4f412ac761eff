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
                StationParamActivity.progress.dismiss();

                if(activity.resultList == null || activity.resultList.size() == 0) {
                    Toast.makeText(activity, "没有找到相关信息点", Toast.LENGTH_LONG).show();
                    if(activity.pendingTask != null) {
                        StationParamActivity.resetPending(activity, activity.pendingTask);
                    }
                    break;
                } else if (activity.dialog == null || !activity.dialog.isShowing()) {
                    StationParamActivity.showPopup(activity, activity);
                } else {
                    StationParamActivity.resetPending(activity, activity.pendingTask);
                    activity.adapter = new PoiListAdapter(activity, activity);
                    activity.listView.setAdapter(activity.adapter);
                }
                break;
            }
        }
    }
}
