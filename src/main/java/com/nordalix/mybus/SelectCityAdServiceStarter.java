/*
 * Resets the ad service's shared state and restarts it. GuangGaoReadService's static ads and
 * cachedParams are replaced with empty containers, and then AppUtils.adReadBroadcast is sent.
 * After a three-second wait, the service is started with a one-record StringPairList whose record
 * has flag 1. The wait blocks whichever thread calls run(), so calling it on the UI thread would
 * freeze the screen for that time.
 */
package com.nordalix.mybus;

import android.content.Intent;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.StringPairList;
import com.nordalix.mybuswz.defines.StringPairRecord;

import java.util.Vector;

final class SelectCityAdServiceStarter implements Runnable
{
    final SelectCityActivity activity;
    SelectCityAdServiceStarter(SelectCityActivity a) { activity = a; }

    @Override
    public final void run()
    {
        GuangGaoReadService.ads = new Vector<>();
        GuangGaoReadService.cachedParams = new StringPairList();
        BroadcastSender loader = new BroadcastSender(activity);
        loader.broadcast(AppUtils.adReadBroadcast);

        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
        }
        Intent service = new Intent(activity, GuangGaoReadService.class);
        StringPairRecord param = new StringPairRecord();
        param.setFlag(1);
        StringPairList paramList = new StringPairList();
        paramList.getItems().addElement(param);
        service.putExtra("GeneralParamVector", paramList.toBytes());
        activity.startService(service);
    }
}
