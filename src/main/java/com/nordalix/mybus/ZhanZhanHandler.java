package com.nordalix.mybus;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 站站活动的处理器
 * 
 */
final class ZhanZhanHandler extends Handler {

    private final ZhanZhanParamActivity activity;

    private ZhanZhanHandler(ZhanZhanParamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            if (activity.resultItems == null
                    || activity.resultItems.size() == 0) {
                Toast.makeText(activity,
                        "没有找到相关信息点", 1).show();
                if (activity.pickerView != null) {
                    activity.disableCarButton(activity.pickerView);
                }
            } else {
                if (activity.locationDialog != null
                        && activity.locationDialog.isShowing()) {
                    activity.disableCarButton(activity.pickerView);
                    activity.poiAdapter = new PoiAdapter(activity, activity);
                    activity.poiListView.setAdapter(activity.poiAdapter);
                } else {
                    activity.showPois(activity);
                }
            }
            ZhanZhanParamActivity.progressDialog.hide();
            break;
        case 1:
            activity.onGetCenterLocation(activity.centerResponseData);
            break;
        }
    }

    /* synthetic */ ZhanZhanHandler(ZhanZhanParamActivity activity,
            byte b) {
        this(activity);
    }

}
