// Stand-in for the MyBus back end's nearby-places service (the place search the app reads as XML through
// NearbyXmlParser; the vendor's service can't be had): GET .../nearby?type=&keyword=&lat=&lng=&count=&radius=
// (the URL NearByActivity.buildNearbyPath builds on the city's host), answered from the city's places (city.txt).
// Answer: <pois><poi><address/><name/><x>longitude</x><y>latitude</y><tel/></poi>...</pois>, nearest first.
package mybusserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MapCommands {
	static final String NEARBY = "/nearby";

	private MapCommands() {
	}

	/**
	 * The places within radius metres of (lat, lng) whose category is type (when given) and whose name, address or
	 * category contains keyword (when given), at most count of them, nearest first.
	 */
	static byte[] nearby(City city, String rawQuery) throws UnsupportedEncodingException {
		Map<String, String> q = query(rawQuery);
		String type = q.getOrDefault("type", "").trim();
		String keyword = q.getOrDefault("keyword", "").trim();
		double lat = Double.parseDouble(q.getOrDefault("lat", "0"));
		double lng = Double.parseDouble(q.getOrDefault("lng", "0"));
		int count = Integer.parseInt(q.getOrDefault("count", "20"));
		double radius = Double.parseDouble(q.getOrDefault("radius", "1000"));
		List<City.Place> found = new ArrayList<>();
		for (City.Place p : city.places)
			if (metres(lat, lng, p.lat, p.lng) <= radius && (type.isEmpty() || p.category.equals(type))
					&& (keyword.isEmpty() || p.name.contains(keyword) || p.address.contains(keyword)
							|| p.category.equals(keyword)))
				found.add(p);
		found.sort(Comparator.comparingDouble(p -> metres(lat, lng, p.lat, p.lng)));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<pois>\n");
		for (City.Place p : found.subList(0, Math.min(count, found.size())))
			xml.append("<poi><address>").append(escape(p.address)).append("</address><name>").append(escape(p.name))
					.append("</name><x>").append(p.lng).append("</x><y>").append(p.lat).append("</y><tel>")
					.append(escape(p.tel)).append("</tel></poi>\n");
		return xml.append("</pois>\n").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
		Map<String, String> q = new HashMap<>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return q;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static double metres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
