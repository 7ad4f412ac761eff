package com.nordalix.mybus;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.NewsItem;
import com.nordalix.mybuswz.defines.StringPairRecord;

import java.util.Vector;

final class AutoReadNewsPollRunnable implements Runnable {
    final AutoReadNewsService service;

    AutoReadNewsPollRunnable(AutoReadNewsService autoreadnewsservice)
    {
        service = autoreadnewsservice;
    }

    @Override
    public final void run()
    {
        while (!service.stopped)
        {
            try
            {
                Thread.sleep(10000L);
                service.reading = AppUtils.isAppInForeground(service);
                if (!service.reading)
                {
                    Vector vector = AppUtils.loadFavorites(service, AppUtils.getNewsTable(), AppUtils.getNewsHistoryTable());
                    String s = "";
                    int i = 0;
                    while (i < vector.size())
                    {
                        int k = ((NewsItem)vector.elementAt(i)).getAdId();
                        String s1;
                        if (i == 0)
                            s1 = (new StringBuilder(String.valueOf(s))).append(k).toString();
                        else
                            s1 = (new StringBuilder(String.valueOf(s))).append(",").append(k).toString();
                        i++;
                        s = s1;
                    }
                    StringPairRecord stringpairrecord = new StringPairRecord();
                    stringpairrecord.setTitle(s);
                    service.reader = new HttpRequestTask(AppUtils.deviceTag, 1012, stringpairrecord, service);
                    service.handler.post(service.readNewsTask);
                }
                // Wait an hour before the next poll
                Thread.sleep(0x36ee80L);
            }
            catch (Exception exception) { }
        }
    }
}
