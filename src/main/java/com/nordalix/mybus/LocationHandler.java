/*
 * Takes the Location out of each message's obj and hands it to the owning tracker's receiver
 * through onAmapLocation, on the thread whose looper was current when the handler was created.
 */
package com.nordalix.mybus;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

final class LocationHandler extends Handler 
{
	final LocationTracker owner;
	
	LocationHandler( LocationTracker owner )
	{
		super();
		this.owner = owner;
	}

	public final void handleMessage(Message message) 
	{
		Location location = (Location) message.obj;
		this.owner.locationReceiver.onAmapLocation(location);
		super.handleMessage(message);
	}
};
