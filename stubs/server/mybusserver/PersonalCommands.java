// Stand-in for the MyBus back-end servlet MyGoServer.HttpPool.HttpHandlerServlet and its taxi context MyTaxiWeb:
// the per-phone commands (push appointments 120-123, collections 50-52) with their state kept in memory by phone id
// (header mybus-phoneid), and the search for empty taxis around a point (cmd 100 on /MyTaxiWeb/..., taxis of city.txt).
package mybusserver;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PersonalCommands {
	/** The servlet context of the taxi back end (AppUtils.tokenTag). */
	static final String TAXI_CONTEXT = "/MyTaxiWeb/";
	/** Most appointments a phone may set (LineData2.lineId of every answer). */
	static final int MAX_APPOINTMENTS = 3;
	/** Taxis within this distance of the point are found. */
	static final double TAXI_RADIUS_KM = 3.0;

	/** What the server keeps per phone id. */
	private static final class Personal {
		int nextId = 1;
		/** RouteDetail records (as sent, with the id the server gave them), keyed by id, in order. */
		final Map<Integer, byte[]> appointments = new java.util.LinkedHashMap<>();
		/** Collected stops (StopInfo bytes) and station pairs (StationRecord bytes). */
		final List<byte[]> stops = new ArrayList<>();
		final List<byte[]> pairs = new ArrayList<>();
	}

	private static final Map<String, Personal> phones = new HashMap<>();

	private PersonalCommands() {
	}

	private static Personal personal(String phone) {
		return phones.computeIfAbsent(phone, k -> new Personal());
	}

	/**
	 * 120 add, 121 delete, 122 change, 123 list of push appointments. Body RouteDetail{int id, UTF name = phone id,
	 * int type = 0 enabled / 1 stopped, UTF startStop = waiting stop, endStop = stops of the line, startTime = line,
	 * endTime = direction, weekdayTime, ... address, city, zone, extra = times 1-4, extra2, int level = distance}
	 * (123 sends one too and only its phone id counts). Answer LineData2{int lineId = most appointments allowed,
	 * int direction = 1 done / 2 full (120 at the limit) / 0 not found, list<RouteDetail> = the phone's appointments}.
	 */
	static synchronized byte[] appointments(int command, Commands.Request r) throws IOException {
		Personal p = personal(r.phone);
		int result = 1;
		if (command != 123) {
			byte[] body = r.in.readAllBytes();
			int id = new DataInputStream(new ByteArrayInputStream(body)).readInt();
			if (command == 120) {
				if (p.appointments.size() >= MAX_APPOINTMENTS) {
					result = 2;
				} else {
					id = p.nextId++;
					p.appointments.put(id, withId(body, id));
				}
			} else if (!p.appointments.containsKey(id)) {
				result = 0;
			} else if (command == 122) {
				p.appointments.put(id, body);
			} else {
				p.appointments.remove(id);
			}
		}
		List<Wire> items = new ArrayList<>();
		for (byte[] a : p.appointments.values())
			items.add(new Wire().raw(a));
		return new Wire().i(MAX_APPOINTMENTS).i(result).list(items).bytes();
	}

	private static byte[] withId(byte[] record, int id) {
		byte[] copy = Arrays.copyOf(record, record.length);
		copy[0] = (byte) (id >>> 24);
		copy[1] = (byte) (id >>> 16);
		copy[2] = (byte) (id >>> 8);
		copy[3] = (byte) id;
		return copy;
	}

	/**
	 * 51 add, 52 remove a collection, body IntBlobRecord{int version, block(StopInfo), block(StationRecord)}:
	 * version 1 a stop of a line (the StopInfo), version 2 a station pair (the StationRecord). No answer data.
	 */
	static synchronized byte[] collection(int command, Commands.Request r) throws IOException {
		Personal p = personal(r.phone);
		int version = r.in.readInt();
		byte[] stop = new byte[r.in.readInt()];
		r.in.readFully(stop);
		byte[] pair = new byte[r.in.readInt()];
		r.in.readFully(pair);
		List<byte[]> list = version == 1 ? p.stops : p.pairs;
		byte[] item = version == 1 ? stop : pair;
		list.removeIf(b -> Arrays.equals(b, item));
		if (command == 51)
			list.add(0, item);
		return new byte[0];
	}

	/**
	 * 50 the phone's collections (its body is not read). Answer TripleRecord{block(list<StopInfo>),
	 * block(list<StationRecord>), block(list<LabeledValue>)}; lines are not synced, so the last list is empty.
	 */
	static synchronized byte[] collections(Commands.Request r) throws IOException {
		Personal p = personal(r.phone);
		return new Wire().block(new Wire().list(raw(p.stops))).block(new Wire().list(raw(p.pairs)))
				.block(new Wire().list(new ArrayList<>())).bytes();
	}

	private static List<Wire> raw(List<byte[]> records) throws IOException {
		List<Wire> items = new ArrayList<>();
		for (byte[] b : records)
			items.add(new Wire().raw(b));
		return items;
	}

	/**
	 * The taxi back end: cmd 100, body LatLngData{double lat, double lng}. Answer PlaceList{list<PlacePoint{double lat,
	 * double lng, UTF name = company, city, address = plate, tel}>}: the empty taxis of every city within
	 * TAXI_RADIUS_KM of the point, nearest first; none = no data. Other commands are unknown there (null).
	 */
	static byte[] taxis(Collection<City> cities, int command, byte[] body) throws IOException {
		if (command != 100)
			return null;
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
		double lat = in.readDouble();
		double lng = in.readDouble();
		List<City.Taxi> found = new ArrayList<>();
		for (City c : cities)
			for (City.Taxi t : c.taxis)
				if (km(lat, lng, t.lat, t.lng) <= TAXI_RADIUS_KM)
					found.add(t);
		if (found.isEmpty())
			return new byte[0];
		found.sort((a, b) -> Double.compare(km(lat, lng, a.lat, a.lng), km(lat, lng, b.lat, b.lng)));
		List<Wire> items = new ArrayList<>();
		for (City.Taxi t : found)
			items.add(new Wire().d(t.lat).d(t.lng).utf(t.company).utf(t.city).utf(t.plate).utf(t.tel));
		return new Wire().list(items).bytes();
	}

	/** Great-circle distance in km. */
	static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
