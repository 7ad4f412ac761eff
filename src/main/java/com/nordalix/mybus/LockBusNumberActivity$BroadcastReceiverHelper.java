/*
 * Receives broadcasts for the lock-bus screen. registerAction registers this receiver on the given
 * context for one action. When the real-time refresh broadcast carries a "RouteRTimeInfo" byte
 * extra, onReceive replaces the activity's route data and rebuilds its list with the activity's
 * current filterMode.
 */
package com.nordalix.mybus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BusLineInfo;

public class LockBusNumberActivity$BroadcastReceiverHelper extends BroadcastReceiver
{
	final LockBusNumberActivity activity;
	Context context = null;
	
	public LockBusNumberActivity$BroadcastReceiverHelper(LockBusNumberActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}
	
	public final void registerAction(String action)
	{
    	IntentFilter filter = new IntentFilter();
    	filter.addAction(action);
    	// The context is the activity itself, and LockBusNumberActivity.onDestroy unregisters this
    	// receiver from it.
    	this.context.registerReceiver(this, filter);
	}
	
	@Override 
	public void onReceive(Context context, Intent intent) 
	{
		if ( intent.getAction() .equals(AppUtils.refreshRealTimeBroadcast))
        {
	        byte[] b = intent.getByteArrayExtra("RouteRTimeInfo");
	        // A broadcast without the extra is ignored, and the previous route data stays in
	        // place.
	        if(b != null)
	        {
	        	activity.routeRTimeInfo = BusLineInfo.fromBytes(b);
	        	LockBusNumberActivity.refreshBusList(activity, activity.filterMode);
	        }
	      
        }
	}

}
