// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.a.a, the geocoder (a cloud service). It answers
// the nearest place of its data (core.Places) when that place lies within 50 km, the point then lying in the place's
// city; farther from every place, the point lies in no city of the data and has no address. Only the members MyBus calls.
package com.amap.mapapi.a;

import android.content.Context;
import android.location.Address;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.Places;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class a {
	private static final float CITY_REACH = 50000;

	public a(Context context) {
	}

	/** The address at (lat, lng): country 中国, the province, the city, the nearest place's address. */
	public List<Address> a(double lat, double lng) throws com.amap.mapapi.core.a {
		GeoPoint point = new GeoPoint((int) Math.round(lat * 1e6), (int) Math.round(lng * 1e6));
		Places nearest = null;
		for (Places p : Places.all())
			if (nearest == null || p.metres(point) < nearest.metres(point))
				nearest = p;
		List<Address> found = new ArrayList<Address>();
		if (nearest != null && nearest.metres(point) <= CITY_REACH) {
			Address address = new Address(Locale.CHINA);
			address.setCountryName("中国");
			address.setAdminArea(nearest.province());
			address.setLocality(nearest.city);
			// ReverseGeocodeThread joins lines 0 to 2 with spaces and reads from character 6, MapSearchActivity joins
			// lines 1 and 2: line 0 is the city's area code (four characters), line 1 empty, line 2 the address
			address.setAddressLine(0, nearest.code);
			address.setAddressLine(1, "");
			address.setAddressLine(2, nearest.item.c());
			found.add(address);
		}
		return found;
	}
}
