/*
 * Handles messages for ZhanZhanParamActivity: what 0 reports a finished POI search and what 1 a
 * finished route query, whose bytes are passed to handleRouteResult.
 */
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
            // A missing or empty result list only shows a toast and refreshes the page buttons
            // when the picker view exists.
            if (activity.resultItems == null
                    || activity.resultItems.size() == 0) {
                Toast.makeText(activity,
                        "没有找到相关信息点", Toast.LENGTH_LONG).show();
                if (activity.pickerView != null) {
                    activity.updatePageButtons(activity.pickerView);
                }
            } else {
                // When the POI dialog is already showing, as after a page change, a new PoiAdapter
                // replaces the list's adapter instead of a second dialog opening.
                if (activity.poiDialog != null
                        && activity.poiDialog.isShowing()) {
                    activity.updatePageButtons(activity.pickerView);
                    activity.poiAdapter = new PoiAdapter(activity, activity);
                    activity.poiListView.setAdapter(activity.poiAdapter);
                } else {
                    activity.showPoiListDialog(activity);
                }
            }
            // Only what 0 dismisses the shared progress dialog; other what values are ignored.
            ZhanZhanParamActivity.progressDialog.dismiss();
            break;
        case 1:
            activity.handleRouteResult(activity.responseData);
            break;
        }
    }

    /* synthetic */ ZhanZhanHandler(ZhanZhanParamActivity activity,
            byte b) {
        this(activity);
    }

}
