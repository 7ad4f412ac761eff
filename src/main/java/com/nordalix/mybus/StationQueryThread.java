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
            StationParamActivity.queryStations(activity, keyword);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            }
            catch (Exception ignored)
            {
            }
        }
        finally {
            if (!activity.cancelled) {
                Message msg = activity.handler.obtainMessage(0);
                activity.handler.sendMessage(msg);
            }
            activity.cancelled = false;
        }
    }
}
