/*
 * Loads one page of POI results for a keyword off the UI thread, then notifies StationQueryHandler
 * unless the query was cancelled in the meantime.
 */
package com.nordalix.mybus;

import android.os.Message;

final class StationQueryThread extends Thread {
    final StationParamActivity activity;
    private final String keyword;
    
    StationQueryThread(StationParamActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    public final void run() {
        try {
            StationParamActivity.loadPoiPage(activity, keyword);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            }
            catch (Exception ignored)
            {
            }
        }
        finally {
            // The finally block runs even after a failed load, so the handler still gets a
            // message; cancelled is reset afterwards so that only this one result is dropped.
            if (!activity.cancelled) {
                Message msg = activity.queryHandler.obtainMessage(0);
                activity.queryHandler.sendMessage(msg);
            }
            activity.cancelled = false;
        }
    }
}
