package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.mapsearch.MapSearchActivity;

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
            MapSearchActivity.searchLat = activity.endLat;
            MapSearchActivity.searchLng = activity.endLng;
            activity.requestRoute(true);
        }
    }

    final BusProposalDetailActivity activity;
}
