/*
 * Resets and restarts the news title feed. It empties NewsTitleService's static newsList, fills in
 * its defaults and broadcasts AppUtils.newsTitleAction. After a short wait it marks NewsTickerView
 * as updating and then starts NewsTitleService.
 */
package com.nordalix.mybus;

import android.content.Intent;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.NewsTickerView;

import java.util.Vector;

final class SelectCityNewsServiceStarter implements Runnable
{
    final SelectCityActivity activity;
    SelectCityNewsServiceStarter(SelectCityActivity a) { activity = a; }

    @Override
    public final void run()
    {
        NewsTitleService.newsList = new Vector<>();
        NewsTitleService.initDefaults(activity);
        BroadcastSender loader = new BroadcastSender(activity);
        loader.broadcast(AppUtils.newsTitleAction);
        try {
            // The 100 ms sleep blocks the calling thread; an interrupt only ends it early, and the
            // service still starts.
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
        NewsTickerView.updating = true;
        Intent t = new Intent(activity, NewsTitleService.class);
        activity.startService(t);
    }
}
