/*
 * On a tap in the result list, it builds a UserInfoPacket from the tapped row's map and stores it
 * in the activity's busyDialog field. It then opens RTimeActivity with the packet's bytes under
 * the BusLineQueryParam extra.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.UserInfoPacket;

import java.util.HashMap;

final class HcDetailItemClickListener implements AdapterView.OnItemClickListener
{
  final HcDetailActivity hcDetailActivity;

  HcDetailItemClickListener(HcDetailActivity hcDetailActivity)
  {
    this.hcDetailActivity = hcDetailActivity;
  }
  
  public final void onItemClick(AdapterView adapterview, View view, int pos, long id)
  {
    HashMap<String, Object> item = (HashMap) this.hcDetailActivity.resultList.getItemAtPosition(pos);
    
    this.hcDetailActivity.busyDialog = new UserInfoPacket();
    
    String route = (String) item.get("Route");
    
    // Keeps Route up to its first '(', so "12(A-B)" gives "12". Route must contain '(': with
    // indexOf at -1, substring throws, and nothing here catches it.
    this.hcDetailActivity.busyDialog.setAddress(route.substring(0, route.indexOf("(")));
    this.hcDetailActivity.busyDialog.setCity((String) item.get("UpperOrDown"));
    this.hcDetailActivity.busyDialog.setRemark((String) item.get("StationOrder"));
    this.hcDetailActivity.busyDialog.setPhone((String) item.get("StartStationName"));
    
    Intent syntheticIntent = new Intent();
    syntheticIntent.putExtra("BusLineQueryParam", this.hcDetailActivity.busyDialog.toBytes());
    syntheticIntent.setClass(this.hcDetailActivity, RTimeActivity.class);
    this.hcDetailActivity.startActivity(syntheticIntent);
  }
}
