/*
 * Routes app broadcasts to one open RTDetailActivity. Each instance is subscribed to a single
 * action through registerAction and shares the activity's fields. On a refresh broadcast whose
 * line matches the current line, onReceive swaps the activity's line data and redraws it. On the
 * close broadcast it ends the activity.
 */
package com.nordalix.mybus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BusLineInfo;

public class RTDetailActivity$BroadcastReceiverHelper extends BroadcastReceiver {
	Context    context = null;
	final RTDetailActivity activity;
	public RTDetailActivity$BroadcastReceiverHelper(RTDetailActivity a, Context context) {
		this.activity = a;
		this.context = context;
	}
	public void registerAction(String action) {
		IntentFilter filter = new IntentFilter();  
        filter.addAction(action);  
        // From Android 13 a runtime-registered receiver must declare whether it is exported. Not
        // exported means broadcasts from other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        	context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
        	context.registerReceiver(this, filter); 
        }
	}

	@Override
	public void onReceive(Context context0, Intent intent) {
		if (intent.getAction().equals(AppUtils.refreshRealTimeBroadcast)
				|| intent.getAction().equals(AppUtils.srRefreshRealTimeBroadcast)) {
			byte[] bytes = intent.getByteArrayExtra("RouteRTimeInfo");
			if (bytes != null) {
				BusLineInfo busLineInfo1 = BusLineInfo.fromBytes(bytes);
				// The update is applied only when the decoded line name equals the city field of
				// RTimeActivity.currentBusLine. Otherwise the broadcast is ignored and the screen
				// keeps its current data.
				if (busLineInfo1.getLineName().equals(RTimeActivity.currentBusLine.getCity())) {
					activity.busLineInfo = BusLineInfo.fromBytes(bytes);
					activity.refreshDetail();
				}
			}
		} else if (intent.getAction().equals(AppUtils.realTimeCloseBroadcast)) {
			activity.finish();
		}
	}
}
