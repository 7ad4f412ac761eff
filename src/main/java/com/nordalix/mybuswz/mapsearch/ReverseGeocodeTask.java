/*
 * Finds an address for the activity's pendingPoint off the UI thread. It reports 10002 to
 * uiHandler with the text, or 10004 when nothing was found.
 */
package com.nordalix.mybuswz.mapsearch;

import android.os.Message;

final class ReverseGeocodeTask implements Runnable {
    private final SearchMessageHandler handler;

    ReverseGeocodeTask(SearchMessageHandler owner) {
        this.handler = owner;
    }

    @Override
    public final void run() {
        try {
            // Waits 500 ms before the lookup; an interrupt only prints its trace, and the task
            // carries on.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // While this is false, SearchMessageHandler ignores 10001, so long presses during a lookup
        // do not start another task.
        this.handler.activity.initialCenterPending = false;
        // The 10002 and 10004 handlers place their marker at geoPoint, which is set here from
        // pendingPoint.
        this.handler.activity.geoPoint = this.handler.activity.pendingPoint;
        String addressInfo = MapSearchActivity.queryAddressInfo(this.handler.activity.pendingPoint);
        // The reverseGeocode fallback runs only when queryAddressInfo returns null or an empty
        // string.
        if (addressInfo == null || (addressInfo != null && addressInfo.equals(""))) {
            addressInfo = this.handler.activity.reverseGeocode(this.handler.activity.pendingPoint);
        }
        this.handler.activity.initialCenterPending = true;
        Message message = new Message();
        if (addressInfo == null || addressInfo.equals("")) {
            message.what = 10004;
        } else {
            message.what = 10002;
            message.obj = addressInfo;
        }
        this.handler.activity.uiHandler.sendMessage(message);
    }
}
