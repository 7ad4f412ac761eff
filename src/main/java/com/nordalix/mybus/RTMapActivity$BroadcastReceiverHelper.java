/*
 * Routes broadcasts to RTMapActivity. GPS updates may center the map on the user once, then redraw
 * the overlays. Refresh broadcasts replace currentRoute, draw the route if it is not ready, and
 * redraw the overlays. A waiting-station broadcast reruns the activity's onResume logic.
 */
package com.nordalix.mybus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.amap.mapapi.core.GeoPoint;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BusLineInfo;

public class RTMapActivity$BroadcastReceiverHelper extends BroadcastReceiver {
	Context    context = null;
	final RTMapActivity activity;
	 
	public RTMapActivity$BroadcastReceiverHelper(RTMapActivity a, Context context) {
		this.activity = a;
		this.context = context;
	}
	public void registerAction(String action) {
		IntentFilter filter = new IntentFilter();  
        filter.addAction(action);  
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        	context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
        	context.registerReceiver(this, filter); 
        }
	}

	@Override
	public void onReceive(Context context0, Intent intent) {
		if( intent.getAction().equals(AppUtils.gpsUpdateAction)){
			try {
				// The map centers on the user only once per open. The static locateOnOpen flag is
				// cleared on first use, and centering is skipped after destroy or when the map is
				// not following the user.
				if (!activity.destroyed && RTMapActivity.locateOnOpen && activity.followUser) {
					RTMapActivity.locateOnOpen = false;
					Double lat, lon;
					// Degrees are scaled to integer micro-degrees for GeoPoint, so a latitude of
					// 30.5 becomes 30500000.
					lat = RTMapActivity.myLocation.getLatitude()*1E6;
					lon = RTMapActivity.myLocation.getLongitude()*1E6;
	                GeoPoint gp = new GeoPoint(lat.intValue(), lon.intValue());
	                activity.mapController.animateTo(gp);
	                activity.mapController.setUserLocation(gp);
				}
				// Overlays are redrawn on every GPS update, even when the map is not re-centered.
				// Exceptions in this branch are swallowed.
				activity.refreshOverlays();
			}
			catch (Exception e){
			}
		}
		else if (intent.getAction().equals(AppUtils.refreshRealTimeBroadcast)
				|| intent.getAction().equals(AppUtils.srRefreshRealTimeBroadcast)) {
			byte[] bytes = intent.getByteArrayExtra("RouteRTimeInfo");
			if (bytes != null) {
				activity.currentRoute = BusLineInfo.fromBytes(bytes);
				if (!RTMapActivity.isRouteReady()) {
					activity.drawRoute();
				}
				activity.refreshOverlays();
			}
		} else if (intent.getAction().equals(AppUtils.setWaitingStationOkBroadcast)) {
			// Calls onResume directly to rerun its refresh logic; this is not a lifecycle
			// transition.
			activity.onResume();
		}
	}
}
