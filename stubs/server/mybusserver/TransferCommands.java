// Stand-in for the MyBus back-end servlet MyGoServer.HttpPool.HttpHandlerServlet: its journey commands,
// 146 (station to station, or point to point) and 140 (between two coordinates), computed from the city's lines.
package mybusserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TransferCommands {
	/** Closer than this (metres) the two points get no plan: "2点距离太近". */
	static final double TOO_CLOSE = 200;
	/** Stations within this walk (metres) of a point are tried as its boarding or alighting station. */
	static final double WALK = 1500;
	/** At most this many stations near each point, and this many plans. */
	static final int NEAR = 3, PLANS = 5;

	/** One ride: line 1 from board to alight1, and for one transfer line 2 from board2 to alight (0-based indices). */
	static final class Ride {
		City.Dir first, second;
		int board, alight1, board2, alight;
		double walk1, walk2;

		int stops() {
			return second == null ? alight1 - board : alight1 - board + alight - board2;
		}
	}

	/**
	 * 146, body SmallRecordInfo{UTF start name, start lat, start lng, end name, end lat, end lng}; lat/lng are "" for stations.
	 * Answer PayloadHolder{int kind, block}: two station names give kind 1 RecordList of the direct lines, or else kind 3
	 * LineInfoList of one-transfer plans, or else kind 0 (no plan); a point given by coordinates gives kind 2 LineData
	 * (the proposals of 140, with the two names and coordinates).
	 */
	static byte[] transfer(Commands.Request r) throws IOException {
		String startName = r.utf(), startLat = r.utf(), startLng = r.utf();
		String endName = r.utf(), endLat = r.utf(), endLng = r.utf();
		City.Station from = r.city.stations.get(startName), to = r.city.stations.get(endName);
		if (startLat.isEmpty() && endLat.isEmpty()) {
			if (from == null || to == null)
				return new Wire().i(0).bytes();
			List<Wire> direct = new ArrayList<>();
			for (Ride ride : direct(r.city, from, to))
				direct.add(extendedInfo(ride, from));
			if (!direct.isEmpty())
				return new Wire().i(1).block(new Wire().list(direct)).bytes();
			List<Wire> plans = new ArrayList<>();
			for (Ride ride : transfers(r.city, from, to))
				plans.add(plan(ride));
			if (!plans.isEmpty())
				return new Wire().i(3).block(new Wire().list(plans)).bytes();
			return new Wire().i(0).bytes();
		}
		if ((startLat.isEmpty() && from == null) || (endLat.isEmpty() && to == null))
			return new Wire().i(0).bytes();
		if (startLat.isEmpty()) {
			startLat = String.valueOf(from.lat);
			startLng = String.valueOf(from.lng);
		}
		if (endLat.isEmpty()) {
			endLat = String.valueOf(to.lat);
			endLng = String.valueOf(to.lng);
		}
		return new Wire().i(2).block(proposals(r.city, Double.parseDouble(startLat), Double.parseDouble(startLng),
				Double.parseDouble(endLat), Double.parseDouble(endLng), startName, endName)).bytes();
	}

	/** 140, body BoundsData{double start lat, start lng, goal lat, goal lng}: LineData of the proposals between them. */
	static byte[] proposals(Commands.Request r) throws IOException {
		double startLat = r.in.readDouble(), startLng = r.in.readDouble();
		double endLat = r.in.readDouble(), endLng = r.in.readDouble();
		return proposals(r.city, startLat, startLng, endLat, endLng, "", "").bytes();
	}

	/**
	 * LineData{int version = number of plans (-1 too close, 0 none); list<RecordInfo> items; list<LineInfo2> extras;
	 * UTF start name, lat, lng, end name, lat, lng}. Plan i is items[i] (RecordInfo: up station name, lat, lng,
	 * down station name, lat, lng, walk to it and walk from the down station in metres) and extras[i] (the bus part,
	 * as a transfer plan; id 0 one line, 1 one transfer), by walk plus ride.
	 */
	static Wire proposals(City city, double startLat, double startLng, double endLat, double endLng, String startName,
			String endName) throws IOException {
		List<Ride> rides = new ArrayList<>();
		if (distance(startLat, startLng, endLat, endLng) >= TOO_CLOSE) {
			for (City.Station s : near(city, startLat, startLng))
				for (City.Station e : near(city, endLat, endLng)) {
					if (s == e)
						continue;
					List<Ride> found = direct(city, s, e);
					if (found.isEmpty())
						found = transfers(city, s, e);
					for (Ride ride : found) {
						ride.walk1 = distance(startLat, startLng, s.lat, s.lng);
						ride.walk2 = distance(e.lat, e.lng, endLat, endLng);
						rides.add(ride);
					}
				}
			rides.sort(Comparator.comparingDouble(ride -> ride.walk1 + ride.walk2 + 400.0 * ride.stops()
					+ (ride.second == null ? 0 : 1000)));
		}
		List<Wire> items = new ArrayList<>(), extras = new ArrayList<>();
		List<String> seen = new ArrayList<>();
		for (Ride ride : rides) {
			String key = ride.first.line.name + "/" + (ride.second == null ? "" : ride.second.line.name);
			if (seen.contains(key) || seen.size() == PLANS)
				continue;
			seen.add(key);
			City.Station up = ride.first.stations.get(ride.board);
			City.Station down = (ride.second == null ? ride.first : ride.second).stations
					.get(ride.second == null ? ride.alight1 : ride.alight);
			items.add(new Wire().utf(up.name).utf(String.valueOf(up.lat)).utf(String.valueOf(up.lng)).utf(down.name)
					.utf(String.valueOf(down.lat)).utf(String.valueOf(down.lng))
					.utf(String.valueOf(Math.round(ride.walk1))).utf(String.valueOf(Math.round(ride.walk2))));
			extras.add(plan(ride));
		}
		int version = rides.isEmpty() && distance(startLat, startLng, endLat, endLng) < TOO_CLOSE ? -1 : items.size();
		return new Wire().i(version).list(items).list(extras).utf(startName).utf(String.valueOf(startLat))
				.utf(String.valueOf(startLng)).utf(endName).utf(String.valueOf(endLat)).utf(String.valueOf(endLng));
	}

	/** Line directions that pass from, then to. */
	static List<Ride> direct(City city, City.Station from, City.Station to) {
		List<Ride> rides = new ArrayList<>();
		for (City.Line l : city.lines)
			for (City.Dir d : l.dirs) {
				int i = d.stations.indexOf(from), j = d.stations.lastIndexOf(to);
				if (i >= 0 && j > i) {
					Ride ride = new Ride();
					ride.first = d;
					ride.board = i;
					ride.alight1 = j;
					rides.add(ride);
				}
			}
		return rides;
	}

	/** One-transfer rides from, to: the shortest for each pair of line directions, shortest first. */
	static List<Ride> transfers(City city, City.Station from, City.Station to) {
		List<Ride> rides = new ArrayList<>();
		for (City.Line l1 : city.lines)
			for (City.Dir d1 : l1.dirs) {
				int i = d1.stations.indexOf(from);
				if (i < 0)
					continue;
				for (City.Line l2 : city.lines) {
					if (l2 == l1)
						continue;
					for (City.Dir d2 : l2.dirs) {
						int m = d2.stations.lastIndexOf(to);
						Ride best = null;
						for (int j = i + 1; j < d1.stations.size(); j++) {
							int k = d2.stations.indexOf(d1.stations.get(j));
							if (k < 0 || k >= m)
								continue;
							Ride ride = new Ride();
							ride.first = d1;
							ride.board = i;
							ride.alight1 = j;
							ride.second = d2;
							ride.board2 = k;
							ride.alight = m;
							if (best == null || ride.stops() < best.stops())
								best = ride;
						}
						if (best != null)
							rides.add(best);
					}
				}
			}
		rides.sort(Comparator.comparingInt(Ride::stops));
		return rides;
	}

	/**
	 * ExtendedInfo{UTF name, code = line, startStation = the station asked, endStation = first and lineName = last station
	 * of the direction, int direction, UTF firstTime = direction code, lastTime, startTime = first bus, endTime = last bus,
	 * extra = fare}.
	 */
	static Wire extendedInfo(Ride ride, City.Station from) throws IOException {
		City.Dir d = ride.first;
		return new Wire().utf(d.line.name).utf(d.line.name).utf(from.name).utf(d.stations.get(0).name)
				.utf(d.stations.get(d.stations.size() - 1).name).i(Integer.parseInt(d.code)).utf(d.code).utf("")
				.utf(d.first).utf(d.last).utf(d.line.price);
	}

	/**
	 * A plan as LineInfo2{int id = 0 one line, 1 one transfer; UTF name = boarding station, code = transfer station,
	 * startName = alighting station, endName = line 1 "name(first->last)", city = line 2 likewise; int startTime = boarding
	 * index on line 1, endTime = alighting index on the last line; UTF note = line 1 direction, phone = line 2 direction;
	 * int capacity = alighting index on line 1, interval = boarding index on line 2 (indices 1-based); the rest empty}.
	 */
	static Wire plan(Ride ride) throws IOException {
		boolean transfer = ride.second != null;
		City.Dir last = transfer ? ride.second : ride.first;
		return new Wire().i(transfer ? 1 : 0).utf(ride.first.stations.get(ride.board).name)
				.utf(transfer ? ride.first.stations.get(ride.alight1).name : "")
				.utf(last.stations.get(transfer ? ride.alight : ride.alight1).name).utf(label(ride.first))
				.utf(transfer ? label(ride.second) : "").i(ride.board + 1).i((transfer ? ride.alight : ride.alight1) + 1)
				.utf(ride.first.code).utf(transfer ? ride.second.code : "").i(ride.alight1 + 1)
				.i(transfer ? ride.board2 + 1 : 0).i(0).i(0).utf("").utf("").utf("").utf("").utf("").utf("").utf("")
				.utf("");
	}

	/** "1路(滕王阁->南昌火车站)": the line and its direction's ends. */
	static String label(City.Dir d) {
		return d.line.name + "(" + d.stations.get(0).name + "->" + d.stations.get(d.stations.size() - 1).name + ")";
	}

	/** The stations nearest a point, at most NEAR within WALK metres. */
	static List<City.Station> near(City city, double lat, double lng) {
		List<City.Station> all = new ArrayList<>(city.stations.values());
		all.sort(Comparator.comparingDouble(s -> distance(lat, lng, s.lat, s.lng)));
		List<City.Station> near = new ArrayList<>();
		for (City.Station s : all)
			if (near.size() < NEAR && distance(lat, lng, s.lat, s.lng) <= WALK)
				near.add(s);
		return near;
	}

	/** Metres between two points (equirectangular: the city is small). */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
		double y = Math.toRadians(lat2 - lat1);
		return Math.sqrt(x * x + y * y) * 6371000;
	}
}
