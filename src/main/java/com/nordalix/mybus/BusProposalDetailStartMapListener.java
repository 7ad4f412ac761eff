package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.mapsearch.MapSearchActivity;

final class BusProposalDetailStartMapListener
    implements android.view.View.OnClickListener
{

    BusProposalDetailStartMapListener(BusProposalDetailActivity busproposaldetailactivity)
    {
        activity = busproposaldetailactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if (ZhanZhanParamActivity.isStationName(activity, activity.startName))
        {
            AppUtils.saveSearchedStation(activity, activity.startName, false);
        } else
        {
            MapSearchActivity.searchLat = activity.startLat;
            MapSearchActivity.searchLng = activity.startLng;
            activity.requestRoute(true);
        }
    }

    final BusProposalDetailActivity activity;
}
