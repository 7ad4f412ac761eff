/*
 * Hands the tapped bus back to the lock activity: the row map is read from busList at the tapped
 * position, and its BusNumber value, turned into text, goes to returnSelectedBus.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class LockBusNumberItemClickListener implements AdapterView.OnItemClickListener {
  LockBusNumberItemClickListener(LockBusNumberActivity lockbusnumberactivity) {
    this.activity = lockbusnumberactivity;
    return;
  }
  
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    HashMap hashMap = (HashMap) activity.busList.get(position);
    // A row with no BusNumber key gives null here, and the toString call below then throws.
    Object busNumberValue = hashMap.get("BusNumber");
    String busNumber = busNumberValue.toString();

    LockBusNumberActivity.returnSelectedBus(activity, busNumber);
  }

  final LockBusNumberActivity activity;
}
