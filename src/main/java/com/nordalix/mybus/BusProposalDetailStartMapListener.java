package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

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
            MapSearchState.searchLat = activity.startLat;
            MapSearchState.searchLng = activity.startLng;
            activity.openBusRouteMap(true);
        }
    }

    final BusProposalDetailActivity activity;
}
