/*
 * Runnable that sleeps 100 ms on the calling thread and then calls AppUtils.initStationCache; an
 * interrupt only ends the wait early.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;

final class SelectCitySplashDelayTask implements Runnable
{
    final SelectCityActivity activity;
    SelectCitySplashDelayTask(SelectCityActivity a) { activity = a; }

    @Override
    public final void run()
    {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
        AppUtils.initStationCache(activity);
    }
}
