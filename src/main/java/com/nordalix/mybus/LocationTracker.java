/*
 * Registers this object as a listener through the map library's location proxy when it is
 * constructed, and forwards every non-null fix through a Handler to a LocationUpdater that it
 * creates itself. The handler is a field initialised during construction, so fixes reach the
 * receiver on the constructing thread's looper. stop hands the listener back to the proxy and then
 * drops the proxy.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.mapapi.b.a;

public final class LocationTracker implements LocationListener 
{
	Context context = null;
	LocationUpdater locationReceiver = null;

	private a locationProxy = null;

	Handler handler = new LocationHandler(this);
	
	LocationTracker( Context context )
	{
		this.context = context;
		this.locationReceiver = new LocationUpdater(context);
		
		locationProxy = a.a(context);
		// The criteria ask for coarse accuracy with no altitude, bearing or cost. When the
		// provider string returned for them is null, no listener is registered.
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE); // set the accuracy
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(false); // no cost allowed
		String provider = locationProxy.a(criteria);

		if (provider != null) 
		{
			locationProxy.a(provider, 2000, 10, this);
		}
	}
	
	public final void stop()
	{
		if( locationProxy != null )
		{
			locationProxy.a(this);
			locationProxy.b();
		}
		// Clearing the proxy makes any later call to stop skip the proxy calls.
		locationProxy = null;
	}
	
	@Override
	public final void onLocationChanged( Location location ) 
	{
		if( location != null ) 
		{
			// Null fixes are dropped, and each valid fix travels as the message's obj so that the
			// handler can cast it back.
			Message message = new Message();
			message.obj = location;
			if( handler != null )
				handler.sendMessage(message);
		}
	}

	@Override
	public final void onProviderDisabled(String provider) {}

	@Override
	public final void onProviderEnabled(String provider) {}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {}
}
