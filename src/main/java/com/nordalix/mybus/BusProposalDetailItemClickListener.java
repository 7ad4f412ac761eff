package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.UserInfoPacket;
import com.nordalix.mybuswz.mapsearch.MapSearchState;
import com.nordalix.mybuswz.mapsearch.location.LocationHelper;

import java.util.HashMap;

final class BusProposalDetailItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    BusProposalDetailItemClickListener(BusProposalDetailActivity busproposaldetailactivity)
    {
        activity = busproposaldetailactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        HashMap hashmap = (HashMap)activity.proposalItems.get(i);
        int j = Integer.parseInt(hashmap.get("ListItemType").toString());
        if (j == activity.typeBus)
        {
            activity.routeHolder = new UserInfoPacket();
            String s1 = hashmap.get("Route").toString();
            activity.routeHolder.setAddress(s1.substring(0, s1.indexOf("(")));
            activity.routeHolder.setCity(hashmap.get("UpperOrDown").toString());
            activity.routeHolder.setRemark(hashmap.get("StationOrder").toString());
            activity.routeHolder.setPhone(hashmap.get("StartStationName").toString());
            Intent intent = new Intent();
            intent.putExtra("BusLineQueryParam", activity.routeHolder.toBytes());
            intent.addFlags(0x4000000);
            intent.setClass(activity, RTimeActivity.class);
            activity.startActivity(intent);
        } else
        {
            String s2;
            String s3;
            if (j == activity.typeStart)
            {
                s2 = hashmap.get("Lat").toString();
                s3 = hashmap.get("Lng").toString();
            } else
            if (j == activity.typeEnd)
            {
                s2 = hashmap.get("Lat").toString();
                s3 = hashmap.get("Lng").toString();
            } else
            if (j == activity.typeWalkStart)
            {
                LocationHelper.locateStart();
                s2 = LocationHelper.getStartLat();
                s3 = LocationHelper.getStartLng();
            } else
            if (j == activity.typeWalkEnd)
            {
                LocationHelper.locateEnd();
                s2 = LocationHelper.getEndLat();
                s3 = LocationHelper.getEndLng();
            } else
            {
                s3 = "";
                s2 = "";
            }
            MapSearchState.searchLat = s2;
            MapSearchState.searchLng = s3;
            activity.openBusRouteMap(true);
        }
    }

    final BusProposalDetailActivity activity;
}
