/*
 * Turns a cell-based position reply into an android Location and passes it to
 * LocationUpdater.onNetworkLocation. The no-argument Handler constructor binds it to the looper of
 * the creating thread. Only message what 1 is handled, and only when owner is set and its
 * responseData is non-empty; otherwise nothing is passed on.
 */
package com.nordalix.mybus;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.nordalix.mybuswz.defines.NamedPoint;

// 基站定位结果（命令90：基站覆盖位置 NamedPoint）交给 LocationUpdater
final class CellLocationHandler extends Handler 
{
	final LocationUpdater locationReceiver;
	CellLocationThread owner;

	CellLocationHandler( LocationUpdater locationReceiver )
	{
		super();
		this.locationReceiver = locationReceiver;
	}

	public final void handleMessage(Message message) 
	{
		if( message.what == 1 && owner != null && owner.responseData != null && owner.responseData.length > 0 )
		{
			NamedPoint point = NamedPoint.fromBytes(owner.responseData);
			// The "network" provider and the current time stamp the fix; accuracy and altitude are
			// left unset.
			Location location = new Location("network");
			location.setLatitude(point.getLatitude());
			location.setLongitude(point.getLongitude());
			location.setTime(System.currentTimeMillis());
			this.locationReceiver.onNetworkLocation(location);
		}
		super.handleMessage(message);
	}
}
