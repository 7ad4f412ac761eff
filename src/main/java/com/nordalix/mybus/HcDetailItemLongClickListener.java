/*
 * On a long press in the result list, it builds a UserInfoPacket from the row's route and
 * direction and opens StationsResultActivity with the packet's bytes.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.UserInfoPacket;

import java.util.HashMap;

final class HcDetailItemLongClickListener implements AdapterView.OnItemLongClickListener
{
  final HcDetailActivity hcDetailActivity;
  
  HcDetailItemLongClickListener(HcDetailActivity paramHcDetailActivity)
  {
    this.hcDetailActivity = paramHcDetailActivity;
  }
  
  public final boolean onItemLongClick(AdapterView paramAdapterView, View view, int paramInt, long paramLong)
  {
    try
    {
      // Any exception, such as one from a Route without '(', is swallowed, and the press is still
      // reported as handled.
      HashMap<String,Object> localHashMap = (HashMap) this.hcDetailActivity.resultList.getItemAtPosition(paramInt);
      if (localHashMap != null)
      {
        String localObject = (String) localHashMap.get("Route");
        UserInfoPacket localUserInfoPacket = new UserInfoPacket();
        localUserInfoPacket.setAddress(localObject.substring(0,localObject.indexOf("(")));
        localUserInfoPacket.setCity((String) localHashMap.get("UpperOrDown"));

        Intent syntheticIntent = new Intent();
        syntheticIntent.putExtra("BusLineQueryParam", localUserInfoPacket.toBytes());
        syntheticIntent.setClass(this.hcDetailActivity, StationsResultActivity.class);
        // Closes any activities above an existing StationsResultActivity in the task instead of
        // stacking a new copy on top.
        syntheticIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.hcDetailActivity.startActivity(syntheticIntent);
      }
    }
    catch (Exception localException)
    {
    }
    // Returning true consumes the long press, so no normal item click follows it.
    return true;
  }
}
