package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BusLineInfo;
import com.nordalix.mybuswz.defines.BusLineList;

final class BusProposalDetailRefreshRunnable implements Runnable {
    final BusProposalDetailActivity activity;

    BusProposalDetailRefreshRunnable(BusProposalDetailActivity busproposaldetailactivity)
    {
        activity = busproposaldetailactivity;
    }

    @Override
    public final void run()
    {
        if (!activity.dirty)
        {
            if (activity.responseData != null && activity.responseCode == 145)
            {
                activity.busQuery = BusLineList.fromBytes(activity.responseData);
                for (int i = 0; i < activity.busQuery.getLines().size(); i++)
                    AppUtils.sortStationsByDistance(((BusLineInfo)activity.busQuery.getLines().elementAt(i)).getStops().getItems());

                activity.buildProposalItems();
            }
            if (!activity.isStopped)
                BusProposalDetailActivity.schedulePoll(activity);
        }
    }
}
