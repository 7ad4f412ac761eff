/*
 * Broadcast receiver tied to a MapSearchActivity; registerAction registers it on its stored
 * context for one action. It reacts only to AppUtils.gpsUpdateAction. On the first such update
 * while RTMapActivity.locateOnOpen is set, it clears the flag and passes the current location,
 * scaled to integer micro-degrees, to the map controller. Every matching broadcast re-adds the
 * traffic and location overlays, and exceptions are swallowed.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.amap.mapapi.core.GeoPoint;
import com.nordalix.mybus.RTMapActivity;
import com.nordalix.mybuswz.defines.AppUtils;

public class MapSearchActivity$BroadcastReceiverHelper extends
		BroadcastReceiver {
	Context context = null;
	final MapSearchActivity activity;

	public MapSearchActivity$BroadcastReceiverHelper(
			MapSearchActivity mapSearchActivity,
			Context paramContext) {
		activity = mapSearchActivity;
		context = paramContext;
	}

	public final void registerAction(String paramString) {
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction(paramString);
		this.context.registerReceiver(this, localIntentFilter);
	}

	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {
		if (paramIntent.getAction().equals(AppUtils.gpsUpdateAction))
			try {
				if (RTMapActivity.locateOnOpen) {
					RTMapActivity.locateOnOpen = false;
					// Example: latitude 30.123456 becomes 30123456.0, and intValue truncates
					// toward zero to 30123456.
					Double dLatitude = Double
							.valueOf(RTMapActivity.myLocation
									.getLatitude() * 1000000.0D);
					Double dLongitude = Double
							.valueOf(RTMapActivity.myLocation
									.getLongitude() * 1000000.0D);
					GeoPoint gpsPoint = new GeoPoint(
							dLatitude.intValue(),
							dLongitude.intValue());
					this.activity.mapController.a(gpsPoint);
				}

				this.activity.addTrafficOverlay();
				this.activity.addMyLocationOverlay();
			} catch (Exception exc) {
			}
	}
}
