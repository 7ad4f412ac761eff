package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.UserInfoPacket;
import com.nordalix.mybuswz.mapsearch.MapSearchState;
import com.nordalix.mybuswz.mapsearch.location.LocationHelper;

import java.util.HashMap;

final class BusProposalDetailItemLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    BusProposalDetailItemLongClickListener(BusProposalDetailActivity busproposaldetailactivity)
    {
        activity = busproposaldetailactivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        HashMap hashmap = (HashMap)activity.proposalItems.get(i);
        int j = Integer.parseInt(hashmap.get("ListItemType").toString());
        if (j == activity.typeBus)
        {
            if (hashmap != null)
                try
                {
                    String s = hashmap.get("Route").toString();
                    UserInfoPacket userinfopacket = new UserInfoPacket();
                    userinfopacket.setAddress(s.substring(0, s.indexOf("(")));
                    userinfopacket.setCity(hashmap.get("UpperOrDown").toString());
                    Intent intent1 = new Intent();
                    intent1.putExtra("BusLineQueryParam", userinfopacket.toBytes());
                    intent1.setClass(activity, StationsResultActivity.class);
                    intent1.addFlags(0x4000000);
                    activity.startActivity(intent1);
                }
                catch (Exception exception1) { }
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
        return true;
    }

    final BusProposalDetailActivity activity;
}
