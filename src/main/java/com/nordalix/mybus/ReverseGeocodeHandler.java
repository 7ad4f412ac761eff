/*
 * Handles a lookup result on the Looper of the thread that built its ReverseGeocodeThread. An
 * automatic lookup marks addressFetched and passes the record to setAddress. A manual lookup
 * broadcasts the address together with the queried coordinates.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.MessageRecord;

final class ReverseGeocodeHandler extends Handler
{
	final ReverseGeocodeThread owner;
	
	ReverseGeocodeHandler(ReverseGeocodeThread reversegeocodethread)
	{
		super();
		owner = reversegeocodethread;
	}
	
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
			{
				MessageRecord address = (MessageRecord)msg.obj;
				if (owner.mode == 1)
				{
					// addressFetched is set even if setAddress then ignores a record with no
					// endTime.
					LocationUpdater.addressFetched = true;
					owner.listener.setAddress(address);
				}
				else
				if (owner.mode == 2)
				{
					Intent i = new Intent(AppUtils.addressByPointBroadcast);
					i.putExtra("Lat", "" + owner.location.getLatitude());
					i.putExtra("Lng", "" + owner.location.getLongitude());
					i.putExtra("Address", address.address);
					owner.context.sendBroadcast(i);
				}				
				break;
			}
			default:
				break;
		}
		
		super.handleMessage(msg);
	}
}
