/*
 * A location listener for the network thread that prints each fix to standard output and passes it
 * to the owner's receiver through onNetworkLocation; changes in provider state are ignored.
 */
package com.nordalix.mybus;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class NetworkLocationListener implements LocationListener 
{
	final NetworkLocationThread owner;
	
	NetworkLocationListener( NetworkLocationThread owner )
	{
		this.owner = owner;
	}
	
    public final void onLocationChanged(Location location) 
    {
    	System.out.println( "Network onLocationChanged" );
    	this.owner.locationReceiver.onNetworkLocation(location);
    }

    public final void onProviderDisabled(String provider) {}

    public final void onProviderEnabled(String provider) {}

    public final void onStatusChanged(String provider, int status, Bundle extras) {}
}
