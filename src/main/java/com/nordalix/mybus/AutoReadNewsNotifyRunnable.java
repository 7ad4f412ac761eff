package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AdDisplayable;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.NewsItem;
import com.nordalix.mybuswz.defines.NewsItemList;

import java.util.Vector;

final class AutoReadNewsNotifyRunnable implements Runnable {
    final AutoReadNewsService service;

    AutoReadNewsNotifyRunnable(AutoReadNewsService autoreadnewsservice)
    {
        service = autoreadnewsservice;
    }

    @Override
    public final void run()
    {
        try
        {
            if (service.messageType != 1012 || service.payload == null || service.payload.length == 0)
                return;
            NewsItemList newsitemlist = NewsItemList.fromBytes(service.payload);
            Vector vector = new Vector();
            for (int i = 0; i < newsitemlist.getItems().size(); i++)
                vector.addElement((NewsItem)newsitemlist.getItems().elementAt(i));

            if (AppUtils.hasNewFavorites(service, vector, AppUtils.getNewsTipTable(), AppUtils.getNewsTipHistoryTable()))
            {
                RTimeActivity.showNotification(service, "提示", (new StringBuilder(String.valueOf(service.getResources().getString(R.string.app_name)))).append("共有").append(vector.size()).append("条未读消息资讯...").toString(), (new StringBuilder(String.valueOf(service.getResources().getString(R.string.app_name)))).append("有新消息").toString(), true);
                for (int j = 0; j < vector.size(); j++)
                    AppUtils.addFavorite(service, (AdDisplayable)vector.elementAt(j), AppUtils.getNewsTipTable(), AppUtils.getNewsTipHistoryTable());

            }
        }
        catch (Exception exception) { }
    }
}
