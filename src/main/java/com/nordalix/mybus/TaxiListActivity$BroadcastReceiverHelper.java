/*
 * Receiver that listens for the taxi-search broadcast, decodes its "TaxisInMap" byte array into a
 * PlaceList on the owning TaxiListActivity and makes that activity rebuild its list.
 * registerAction registers it on the stored context for a single action; the owner unregisters it
 * in onStop.
 */
package com.nordalix.mybus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PlaceList;

public class TaxiListActivity$BroadcastReceiverHelper extends BroadcastReceiver{
	
	final TaxiListActivity activity;
	Context context = null;
	
    public TaxiListActivity$BroadcastReceiverHelper(TaxiListActivity paramTaxiListActivity, Context context) {
        this.activity = paramTaxiListActivity;
        this.context = context;
	}

	public final void registerAction(String actionName)
    {
          IntentFilter filter = new IntentFilter();
          filter.addAction(actionName);
          // API 33 introduced the export flags for runtime registration; RECEIVER_NOT_EXPORTED
          // keeps broadcasts from other apps from reaching this receiver.
          if (Build.VERSION.SDK_INT >= 33) {
              context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
          } else {
              context.registerReceiver(this, filter);
          }
     }
     
     public void onReceive(Context context, Intent intent){
    	 if(intent.getAction().equals(AppUtils.taxiSearchedAction)){
    		 byte[] placeBytes = intent.getByteArrayExtra("TaxisInMap");
    		 activity.taxis = PlaceList.fromBytes(placeBytes);
    		 activity.refreshTaxiList();
    	 }
     }     
}
