// Stand-in for the data behind the closed AutoNavi (AMap) cloud services that MyBus calls, the geocoder
// (com.amap.mapapi.a.a) and the POI search (com.amap.mapapi.c.b): the "place" records of the server replacement's data
// file stubs/server/city.txt (read from the working directory, the project root), each in the city of the "city" line
// above it; a city line's fifth field, where there is one, is the city's province.
package com.amap.mapapi.core;

import android.location.Location;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Places {
	private static final Map<String, String> provinces = new HashMap<String, String>();
	private static List<Places> all;

	/** the city's area code and name */
	public final String code, city;
	public final PoiItem item;

	private Places(String code, String city, PoiItem item) {
		this.code = code;
		this.city = city;
		this.item = item;
	}

	public String province() {
		return provinces.get(code);
	}

	/** Every place of the data file; unreadable, the service fails. */
	public static synchronized List<Places> all() throws a {
		if (all == null) {
			List<Places> read = new ArrayList<Places>();
			String code = "", city = "";
			try {
				for (String line : Files.readAllLines(Paths.get("stubs/server/city.txt"), StandardCharsets.UTF_8)) {
					String[] f = line.split("\\|", -1);
					if (f[0].equals("city")) {
						code = f[1];
						city = f[2];
						if (f.length > 4)
							provinces.put(code, f[4]);
					} else if (f[0].equals("place")) {
						GeoPoint point = new GeoPoint((int) Math.round(Double.parseDouble(f[4]) * 1e6),
								(int) Math.round(Double.parseDouble(f[5]) * 1e6));
						read.add(new Places(code, city, new PoiItem(point, f[1], f[3], f[6], f[2])));
					}
				}
			} catch (IOException e) {
				throw new a();
			}
			all = read;
		}
		return all;
	}

	/** metres from the place to a point */
	public float metres(GeoPoint point) {
		float[] d = new float[1];
		Location.distanceBetween(item.d().b() / 1e6, item.d().a() / 1e6, point.b() / 1e6, point.a() / 1e6, d);
		return d[0];
	}
}
