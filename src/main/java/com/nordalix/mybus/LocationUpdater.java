/*
 * Takes location fixes from three paths, decides whether to accept each one, and publishes an
 * accepted fix through RTMapActivity's static fields and a gpsUpdateAction broadcast. The three
 * paths are the LocationListener callback (source 1), onAmapLocation (source 0) and
 * onNetworkLocation (source 2). The static locationSource records which path set the current fix,
 * so the later two paths can skip a fix that is too close in time to it. Each path may also start
 * a ReverseGeocodeThread, limited by shouldRefresh, whose result comes back through setAddress.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.MessageRecord;
import com.nordalix.mybuswz.mapsearch.MapSearchState;
import com.nordalix.mybuswz.utils.GridCoordConverter;
import com.nordalix.mybuswz.utils.PointD;

public final class LocationUpdater implements LocationListener
{
    private Context context = null;
    /**
     * Thirty seconds: a competing fix whose time is less than this after the current fix's time
     * can be skipped.
     */
    private long staleTimeMs = 30000;
    
    //位置来源：0 高德，1 独立GPS，2 Network
    private static int locationSource = -1;    
    
    /**
     * Set true by ReverseGeocodeHandler once an automatic lookup returns; until then, every fix
     * passes shouldRefresh.
     */
    public static boolean addressFetched = false;
    /**
     * Ten minutes, or 600000 ms, between automatic address lookups.
     */
    public static long minIntervalMs = 10*60*1000;
    public static long lastUpdateTime = 0;
    public static MessageRecord lastAddress = null;
    
    public LocationUpdater(Context context)
    {
    	this.context = context;
    }
    
    //Update需要？
    private static boolean shouldRefresh()
    {
    	// With lastUpdateTime 0 and now at 700000, the gap is 700000 > 600000, so a lookup is due
    	// and lastUpdateTime becomes 700000. Once an address exists, a call at 900000 gives a gap
    	// of 200000 and returns false.
    	boolean shouldRefresh = false;
    	
    	long thisTime = System.currentTimeMillis();
    	
    	if (thisTime - lastUpdateTime > minIntervalMs || !addressFetched)
    	{
    		lastUpdateTime = thisTime;
    		shouldRefresh = true;
    	}
    	
    	return shouldRefresh;
    }
    
	public final void onLocationChanged(Location location)
	{
		if (location != null)
		{
			if (shouldRefresh())
			{
				new ReverseGeocodeThread(context, this, location).start();
			}			
			locationSource = 1;
			
			System.out.println("从独立GPS取到的位置变化");
			// x and y take the raw coordinates first. Then this same Location, now stored as
			// myLocation, is rewritten with the offsetCoord result.
			RTMapActivity.x = location.getLatitude();
			RTMapActivity.y = location.getLongitude();
			PointD point = new GridCoordConverter(context).offsetCoord(
					location.getLongitude(), 
					location.getLatitude());
			
			RTMapActivity.myLocation = location;
			
			location.setLatitude(point.latitude);
			location.setLongitude(point.longitude);
			updateMyLocationStrings();
			
			Intent i = new Intent(AppUtils.gpsUpdateAction);
			context.sendBroadcast(i);
		}
	}
	
	public final void onAmapLocation(Location location)
	{
		if (location != null)
		{
			if (LocationUpdater.shouldRefresh())
			{
				// The lookup starts even if the fix is then skipped below.
				new ReverseGeocodeThread(context, this, location).start();
			}
						
			// A fix is skipped only while the current source is GPS or network, that provider is
			// still enabled, and the current fix is less than 30 s older. With an old time of
			// 100000 and a new time of 120000, the gap is 20000 < 30000, so the fix is dropped.
			if ((LocationUpdater.locationSource == 1 && AppUtils.isGpsEnabled(context)) || 
				(LocationUpdater.locationSource == 2 && AppUtils.isNetworkEnabled(context)))
			{
				if (RTMapActivity.myLocation != null)
				{
					long oldTime = RTMapActivity.myLocation.getTime();
					
					if (location.getTime() - oldTime < staleTimeMs)
					{
						return;
					}
				}
			}			
			
			LocationUpdater.locationSource = 0;
			System.out.println("从高德地图取到的位置变化");
			
			// This path works the other way round: x and y come from inverseOffsetCoord, and the
			// Location is stored unchanged.
			PointD point = new GridCoordConverter(context).inverseOffsetCoord(
					location.getLongitude(), 
					location.getLatitude());
			
			RTMapActivity.x = point.latitude;
			RTMapActivity.y = point.longitude;
			
			RTMapActivity.myLocation = location;
			
			updateMyLocationStrings();
			Intent i = new Intent(AppUtils.gpsUpdateAction);
			context.sendBroadcast(i);
		}
	}		

	public final void onNetworkLocation(Location location)
	{
		if (location != null)
		{
			if (shouldRefresh())
			{
				new ReverseGeocodeThread(context, this, location).start();
			}
			
			//来源为独立GPS时，精度更差（或无精度）且未过时的Network位置不采用
			if (locationSource == 1 && AppUtils.isNetworkEnabled(context) && RTMapActivity.myLocation != null)
			{
				// A larger accuracy radius is worse: new 50 against old 10 is dropped if it is
				// less than 30 s newer. If either side lacks accuracy, only the age decides.
				if (RTMapActivity.myLocation.hasAccuracy() && location.hasAccuracy())
				{
					float oldAccuracy = RTMapActivity.myLocation.getAccuracy();
					
					if (location.getAccuracy() > oldAccuracy)
					{
						long oldTime = RTMapActivity.myLocation.getTime();
						
						if (location.getTime() - oldTime < staleTimeMs)
						{
							return;
						}
					}
				}
				else
				{
					long oldTime = RTMapActivity.myLocation.getTime();
					
					if (location.getTime() - oldTime < staleTimeMs)
					{
						return;
					}
				}
			}
			
			locationSource = 2;
			
			System.out.println("从Network取到的GPS变化");
			
			RTMapActivity.x = location.getLatitude();
			RTMapActivity.y = location.getLongitude();
			
			PointD point = new GridCoordConverter(context).offsetCoord(
					location.getLongitude(), 
					location.getLatitude());
			
			RTMapActivity.myLocation = location;
			
			location.setLatitude(point.latitude);
			location.setLongitude(point.longitude);
			
			updateMyLocationStrings();
			Intent i = new Intent(AppUtils.gpsUpdateAction);
			context.sendBroadcast(i);
		}
	}
	
	public final void onProviderDisabled(String provider)
	{
	}
	
	public final void onProviderEnabled(String provider)
	{
	}
	
	public final void onStatusChanged(String provider, int status, Bundle extras)
	{
	}	
	
	private static void updateMyLocationStrings()
	{
		// Only endpoints named by the literal 我的位置 follow the new fix, and they store its
		// coordinates as strings.
		if (MapSearchState.startName != null && RTMapActivity.myLocation != null && MapSearchState.startName.equals("我的位置"))
		{
			MapSearchState.startLat = "" + RTMapActivity.myLocation.getLatitude();
			MapSearchState.startLng = "" + RTMapActivity.myLocation.getLongitude();
		}
		
		if (MapSearchState.endName != null && RTMapActivity.myLocation != null && MapSearchState.endName.equals("我的位置"))
		{
			MapSearchState.endLat = "" + RTMapActivity.myLocation.getLatitude();
			MapSearchState.endLng = "" + RTMapActivity.myLocation.getLongitude();
		}
	}
	
	public final void setAddress(MessageRecord address)
	{
		// Records with a null or empty endTime are ignored; ReverseGeocodeThread fills endTime
		// from the address locality.
		if(address == null || address.endTime == null || address.endTime.equals(""))
			return;
		
		lastAddress = address;
		
		Intent i = new Intent(AppUtils.gpsUpdateAction);
		context.sendBroadcast(i);
	}
}
