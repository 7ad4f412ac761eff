/*
 * Looks up an address for one Location on its own thread and sends the parsed MessageRecord to
 * ReverseGeocodeHandler as message 1. Mode 1 carries a LocationUpdater to notify; mode 2 has none
 * and relies on a broadcast.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.amap.mapapi.a.a;
import com.nordalix.mybuswz.defines.MessageRecord;

import java.util.List;

public final class ReverseGeocodeThread extends Thread
{
	int mode = 2;
	Context context = null;
	Location location = null;
	LocationUpdater listener = null;	
	MessageRecord address = null;
	/**
	 * Built along with the thread object, so it belongs to the constructing thread's Looper, which
	 * must exist.
	 */
	Handler handler = new ReverseGeocodeHandler(this);
	
	//auto
	public ReverseGeocodeThread(Context context, LocationUpdater listener, Location location)
	{
		super();
		mode = 1;
		this.context = context;
		this.listener = listener;
		this.location = location;
	}
	
	//manual
	public ReverseGeocodeThread(Context context, Location location)
	{		
		super();
		mode = 2;
		this.context = context;
		this.location = location;
	}
	
	private static MessageRecord parseAddress(List<Address> addrs)
	{
		MessageRecord address = new MessageRecord();
		
		// A null or empty list skips this block and returns the fresh, unfilled record instead of
		// null.
		if (addrs != null && addrs.size() > 0)
		{
			Address addr = null;
			
			try
			{
				addr = addrs.get(0);
				String addressLines = "" + 
				addr.getAddressLine(0) + " " + 
				addr.getAddressLine(1) + " " + 
				addr.getAddressLine(2);
				address.url = addr.getCountryName();
				address.startTime = addr.getAdminArea();
				address.endTime = addr.getLocality();
				
				// Only a locality containing 市 yields a record. Any other locality falls through
				// to null, and a null locality throws, which also gives null.
				if (address.endTime.contains("市"))
				{
					try
					{
						// Drops the first six characters of the joined lines; a string shorter
						// than six makes substring throw, so the whole string is kept.
						address.address = addressLines.substring(6);
						return address;
					}
					catch (Exception e)
					{
						address.address = addressLines;
						return address;
					}				
				}
			}
			catch (Exception e)
			{
				return null;
			}		
			
			address = null;
		}
		
		return address;
	}	
	
	public final void run()
	{
		try
		{
			a mapa = new a(context);
			java.util.List<Address> addrs = mapa.a(location.getLatitude(), location.getLongitude());
			MessageRecord address = parseAddress(addrs);
			// A failed lookup ends the thread without sending any message.
			if (address != null)
			{
				Message msg = new Message();
				msg.what = 1;
				msg.obj = address;
				handler.sendMessage(msg);
			}
		}
		catch (com.amap.mapapi.core.a e1)
		{
			return;
		}
		catch (Exception e)
		{
			return;
		}
	}
}
