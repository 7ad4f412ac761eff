/*
 * Opens details for a tapped result row. The row map comes from routeItems while searching is true
 * and from the list view otherwise, and its ZdOrHcFlag picks the target. Flag 0 builds a
 * UserInfoPacket from the BusRoute entry and the origin name and opens RTimeActivity; flag 1 sends
 * the serialized TransferInfo to HcDetailActivity.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import com.nordalix.mybuswz.defines.ExtendedInfo;
import com.nordalix.mybuswz.defines.LineInfo2;
import com.nordalix.mybuswz.defines.UserInfoPacket;

final class ResultItemClickListener implements AdapterView.OnItemClickListener {
  ResultItemClickListener(HcResultActivity hcresultactivity) {
    this.activity = hcresultactivity;
    return;
  }
  
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    // Any failure, such as a missing flag, a wrong value type or a position out of range, is
    // swallowed and the tap does nothing.
    try {


      HashMap<String,Object> hashMap = null;

      // position indexes whichever source is chosen, so while searching, routeItems has to be in
      // the same order as the rows shown.
      if (activity.searching) {
        hashMap = (HashMap)activity.routeItems.get(position);
      }
      else {
        hashMap = (HashMap)activity.routeListView.getItemAtPosition(position);
      }
      if ((hashMap != null) && (((Integer)hashMap.get("ZdOrHcFlag")).intValue() == 0)) {
        ExtendedInfo localExtendedInfo = (ExtendedInfo)hashMap.get("BusRoute");

        UserInfoPacket localUserInfoPacket = new UserInfoPacket();
        String direction = localExtendedInfo.getDirection();
        String code = localExtendedInfo.getCode();
        // The packet's city, address and phone slots carry the route direction, the route code and
        // the origin station name.
        localUserInfoPacket.setCity(direction);
        localUserInfoPacket.setAddress(code);
        String phone = activity.searchParam.part1;
        localUserInfoPacket.setPhone(phone);

        Intent localIntent = new Intent();

        byte[] arrayOfByte = localUserInfoPacket.toBytes();
        localIntent.putExtra("BusLineQueryParam", arrayOfByte);

        localIntent.setClass(activity, RTimeActivity.class);
        activity.startActivity(localIntent);
      } else {

        // Rows with any other flag value open nothing.
        if ((hashMap != null) && (((Integer)hashMap.get("ZdOrHcFlag")).intValue() == 1)) {
          LineInfo2 localLineInfo = (LineInfo2)hashMap.get("TransferInfo");
          Intent localIntent = new Intent();

          byte[] arrayOfByte = localLineInfo.toBytes();
          localIntent.putExtra("TransferInfo", arrayOfByte);

          localIntent.setClass(activity, HcDetailActivity.class);
          activity.startActivity(localIntent);
        }
      }


    }
    catch (Exception localException) {}
  }

  final HcResultActivity activity;
}
