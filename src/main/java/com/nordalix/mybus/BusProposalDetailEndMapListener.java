package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

final class BusProposalDetailEndMapListener
    implements android.view.View.OnClickListener
{

    BusProposalDetailEndMapListener(BusProposalDetailActivity busproposaldetailactivity)
    {
        activity = busproposaldetailactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if (ZhanZhanParamActivity.isStationName(activity, activity.endName))
        {
            AppUtils.saveSearchedStation(activity, activity.endName, false);
        } else
        {
            MapSearchState.searchLat = activity.endLat;
            MapSearchState.searchLng = activity.endLng;
            activity.openBusRouteMap(true);
        }
    }

    final BusProposalDetailActivity activity;
}
