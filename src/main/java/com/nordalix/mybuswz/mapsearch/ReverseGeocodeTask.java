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
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.handler.activity.initialCenterPending = false;
        this.handler.activity.lastPoint = this.handler.activity.mapCenterPoint;
        String addressInfo = MapSearchActivity.queryAddressInfo(this.handler.activity, this.handler.activity.mapCenterPoint);
        if (addressInfo == null || (addressInfo != null && addressInfo.equals(""))) {
            addressInfo = MapSearchActivity.reverseGeocode(this.handler.activity.mapCenterPoint);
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
