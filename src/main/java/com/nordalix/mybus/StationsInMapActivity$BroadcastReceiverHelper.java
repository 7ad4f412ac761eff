/*
 * Broadcast receiver that redraws the activity's station list, with fresh distances, each time the
 * GPS update action arrives. registerAction registers it on the stored context, and any exception
 * during the refresh is ignored.
 */
package com.nordalix.mybus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nordalix.mybuswz.defines.AppUtils;

public class StationsInMapActivity$BroadcastReceiverHelper extends BroadcastReceiver {
	final StationsInMapActivity activity;
	Context context = null;
	public StationsInMapActivity$BroadcastReceiverHelper(StationsInMapActivity main,Context context){
		super();
		this.activity = main;
		this.context = context;
	}
	
	/**
	 * Registers for a single action; the owner must unregister it later, as
	 * StationsInMapActivity.onDestroy does.
	 */
	public final void registerAction(String actionString){
		IntentFilter filter = new IntentFilter();
		filter.addAction(actionString);
		context.registerReceiver(this, filter);
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		if (arg1.getAction().equals(AppUtils.gpsUpdateAction)){
			try {
				StationsInMapActivity.refreshStations(activity, activity.stationList);
			}
			catch(Exception e){
				
			}
		}
	}

}
