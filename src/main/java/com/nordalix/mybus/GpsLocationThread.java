/*
 * Waits in the background until GPS is switched on, then receives GPS fixes on its own looper and
 * passes them to the given receiver until RTMapActivity.running turns false. While GPS is off it
 * rechecks every three seconds; once listening starts, it runs a single session, then removes the
 * receiver and ends.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.nordalix.mybuswz.defines.AppUtils;

public final class GpsLocationThread extends Thread 
{
	Context context = null;
	LocationUpdater locationReceiver = null;
	LocationManager locationManager = null;
	
	GpsLocationThread( Context context, LocationUpdater locationReceiver, LocationManager locationManager )
	{
		this.context = context;
		this.locationReceiver = locationReceiver;
		this.locationManager = locationManager;
	}
	
	@Override
	public final void run()
	{
		while( RTMapActivity.running )
		{
			if (AppUtils.isGpsEnabled(this.context) ) 
			{
				// Runs at most once per thread because of the break below, since a second prepare
				// on the same thread would throw.
				Looper.prepare();
				
				this.locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 5000, 5,
						this.locationReceiver, Looper.myLooper());
				
				// Quit the loop once the map screen has closed (running is false)
				final Handler handler = new Handler();
				handler.post(new Runnable() {
					public void run() {
						if (RTMapActivity.running)
							handler.postDelayed(this, 3 * 1000);
						else
							Looper.myLooper().quit();
					}
				});
				Looper.loop();
				this.locationManager.removeUpdates(this.locationReceiver);
				
				break;
			}
			try {
				Thread.sleep(3 * 1000);
			} catch (InterruptedException e) {
			}
		}
	}
}
