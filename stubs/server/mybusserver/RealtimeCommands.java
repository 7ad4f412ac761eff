// Stand-in for the MyBus back-end servlet MyGoServer.HttpPool.HttpHandlerServlet: the real-time commands
// (145 buses of line directions, 152 one bus by plate, 26 stations of a line direction, 13 stations near a point,
// 90 cell-id location), every answer computed from the city's data (city.txt).
package mybusserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class RealtimeCommands {
	private RealtimeCommands() {
	}

	/**
	 * 145 buses of line directions, body PacketList{int count, count x block(KeyValuePacket{UTF line, UTF direction,
	 * bool with stations}), UTF tag = waiting station or ""}. Answer BusLineList: one BusLineInfo per known direction.
	 */
	static byte[] lines(Commands.Request r) throws IOException {
		int n = r.in.readInt();
		List<String[]> keys = new ArrayList<>();
		for (int k = 0; k < n; k++) {
			r.in.readInt();
			String line = r.in.readUTF();
			String dir = r.in.readUTF();
			keys.add(new String[] { line, dir, String.valueOf(r.in.readBoolean()) });
		}
		String tag = r.utf();
		List<Wire> infos = new ArrayList<>();
		for (String[] key : keys) {
			City.Dir d = find(r.city, key[0], key[1]);
			if (d != null)
				infos.add(lineInfo(r.city, d, buses(r.city, d, null), key[2].equals("true"), tag));
		}
		return infos.isEmpty() ? new byte[0] : new Wire().list(infos).bytes();
	}

	/**
	 * 152 one bus by plate, body RouteSettings{UTF name = city, startName, endName, startCode, endCode,
	 * startTime = plate, endTime, remark; double x 4; bool with stations}. Answer BusLineList with the bus's
	 * direction and that bus alone; no answer for an unknown plate.
	 */
	static byte[] bus(Commands.Request r) throws IOException {
		r.utf();
		r.utf();
		r.utf();
		r.utf();
		r.utf();
		String plate = r.utf();
		r.utf();
		r.utf();
		for (int k = 0; k < 4; k++)
			r.in.readDouble();
		boolean withStations = r.in.readBoolean();
		for (City.Bus b : r.city.buses)
			if (b.plate.equalsIgnoreCase(plate.trim())) {
				List<Wire> one = new ArrayList<>();
				one.add(lineInfo(r.city, b.dir, buses(r.city, b.dir, b.plate), withStations, ""));
				return new Wire().list(one).bytes();
			}
		return new byte[0];
	}

	/**
	 * 26 stations of a line direction, body UserInfoPacket{UTF name, address = line, city = direction or a station
	 * of it, phone, remark, bool}. Answer StationListInfo: StationInfo{short id, short order (1-based), short direction,
	 * UTF name, double lat, double lng} in travel order.
	 */
	static byte[] stations(Commands.Request r) throws IOException {
		r.utf();
		String line = r.utf();
		String dirOrStation = r.utf();
		int p = line.indexOf('(');
		if (p > 0)
			line = line.substring(0, p);
		City.Dir d = find(r.city, line.trim(), dirOrStation.trim());
		if (d == null)
			return new byte[0];
		List<Wire> list = new ArrayList<>();
		for (int k = 0; k < d.stations.size(); k++) {
			City.Station s = d.stations.get(k);
			list.add(new Wire().s(s.id).s(k + 1).s(Integer.parseInt(d.code)).utf(s.name).d(s.lat).d(s.lng));
		}
		return new Wire().list(list).bytes();
	}

	/**
	 * 13 stations near a point, body LatLngData{double lat, double lng} (the map centre). Answer NamedPointList
	 * {NamedPoint{UTF name, double lat, double lng}} of the stations within 5 km, nearest first.
	 */
	static byte[] nearStations(Commands.Request r) throws IOException {
		double lat = r.in.readDouble();
		double lng = r.in.readDouble();
		List<City.Station> near = new ArrayList<>();
		for (City.Station s : r.city.stations.values())
			if (km(lat, lng, s.lat, s.lng) <= 5.0)
				near.add(s);
		near.sort((a, b) -> Double.compare(km(lat, lng, a.lat, a.lng), km(lat, lng, b.lat, b.lng)));
		List<Wire> list = new ArrayList<>();
		for (City.Station s : near)
			list.add(new Wire().utf(s.name).d(s.lat).d(s.lng));
		return list.isEmpty() ? new byte[0] : new Wire().list(list).bytes();
	}

	/**
	 * 90 cell-id location, body MessageRecord{int cell id, int lac, int mcc, int mnc, UTF x 9}. Answer the place the
	 * cell covers as NamedPoint{UTF name, double lat, double lng}; no answer for an unknown cell.
	 */
	static byte[] cell(Commands.Request r) throws IOException {
		int cid = r.in.readInt();
		int lac = r.in.readInt();
		int mcc = r.in.readInt();
		int mnc = r.in.readInt();
		for (City.Cell c : r.city.cells)
			if (c.cid == cid && c.lac == lac && c.mcc == mcc && c.mnc == mnc)
				return new Wire().utf("cell").d(c.lat).d(c.lng).bytes();
		return new byte[0];
	}

	/** The direction of a line by its code "1"/"2", or the direction that passes a station of that name. */
	private static City.Dir find(City city, String line, String dirOrStation) {
		for (City.Line l : city.lines)
			if (l.name.equals(line)) {
				for (City.Dir d : l.dirs)
					if (d.code.equals(dirOrStation))
						return d;
				for (City.Dir d : l.dirs)
					for (City.Station s : d.stations)
						if (s.name.equals(dirOrStation))
							return d;
			}
		return null;
	}

	/** The buses on a direction (or only the one with that plate) as StopInfo2 records. */
	private static List<Wire> buses(City city, City.Dir d, String plate) throws IOException {
		List<Wire> list = new ArrayList<>();
		for (City.Bus b : city.buses)
			if (b.dir == d && (plate == null || b.plate.equals(plate))) {
				City.Station at = d.stations.get(b.index);
				// name = station, code "2" on its way to it / "1" at it, order 0-based, station lat/lng,
				// radius/altitude = the bus's lat/lng, pinyin = plate, remark = crowding
				list.add(new Wire().utf(at.name).utf(b.state).i(b.index).d(at.lat).d(at.lng).d(b.lat).d(b.lng)
						.utf(b.plate).utf(b.crowding));
			}
		return list;
	}

	/**
	 * BusLineInfo{UTF line, direction, startName, endName, first, last, interval; block(StopList); UTF company, fare,
	 * stations ("-"-joined, only when asked), description, longitudes, latitudes}. startName carries the 0-based
	 * order of the waiting station the app reads (AppUtils.findNearestStations): the tag station when the direction
	 * passes it, otherwise the terminal.
	 */
	private static Wire lineInfo(City city, City.Dir d, List<Wire> buses, boolean withStations, String tag)
			throws IOException {
		int waiting = d.stations.size() - 1;
		StringBuilder names = new StringBuilder(), lngs = new StringBuilder(), lats = new StringBuilder();
		for (int k = 0; k < d.stations.size(); k++) {
			City.Station s = d.stations.get(k);
			if (s.name.equals(tag))
				waiting = k;
			if (k > 0) {
				names.append('-');
				lngs.append('-');
				lats.append('-');
			}
			names.append(s.name);
			lngs.append(s.lng);
			lats.append(s.lat);
		}
		City.Line l = d.line;
		return new Wire().utf(l.name).utf(d.code).utf(String.valueOf(waiting))
				.utf(d.stations.get(d.stations.size() - 1).name).utf(d.first).utf(d.last).utf(l.interval)
				.block(new Wire().list(buses)).utf(l.company).utf(l.price).utf(withStations ? names.toString() : "")
				.utf(l.description).utf(withStations ? lngs.toString() : "").utf(withStations ? lats.toString() : "");
	}

	private static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
