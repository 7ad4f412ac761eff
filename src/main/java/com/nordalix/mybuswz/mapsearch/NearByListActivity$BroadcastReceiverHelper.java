/*
 * Receives the address-by-point broadcast and, when its coordinates match the current search point
 * and MapSearchState.address still holds the map-center placeholder, stores the resolved address
 * and refreshes the activity title. registerAction must run before a broadcast can be received,
 * and the owning activity unregisters it in onDestroy.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nordalix.mybuswz.defines.AppUtils;

public class NearByListActivity$BroadcastReceiverHelper extends BroadcastReceiver {
	final NearByListActivity activity;
	Context context = null;

	public NearByListActivity$BroadcastReceiverHelper(NearByListActivity anActivity, Context aContext) {
		activity = anActivity;
		context = aContext;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(AppUtils.addressByPointBroadcast)) {
			String lat = intent.getStringExtra("Lat");
			String lng = intent.getStringExtra("Lng");
			String address = intent.getStringExtra("Address");

			// Coordinates are compared as text, so a reply only applies while it names exactly the
			// current search point.
			if (lat.equals(MapSearchState.lat)
					&& lng.equals(MapSearchState.lng)
					&& MapSearchState.address.equals("地图中心")) {
				MapSearchState.address = address;
				activity.updateTitle();
			}
		}
	}

	public final void registerAction(String anAction) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(anAction);
		context.registerReceiver(this, filter);
	}
}
