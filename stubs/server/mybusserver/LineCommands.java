// Stand-in for the MyBus back-end servlet MyGoServer.HttpPool.HttpHandlerServlet: the line and station lookup commands
// (25 directions of a line, 30 lines through a station, 150 line list with headways, 201 place / nearest-stop search),
// every answer computed from the city's data (city.txt).
package mybusserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LineCommands {
	private LineCommands() {
	}

	/**
	 * 25 directions of a line by name, body UserInfoPacket{UTF name, address = line, city, phone, remark, bool}.
	 * Answer EntryListPacket{list<StringRecord{UTF name, lineCode, startStation, endStation, firstTime, lastTime,
	 * price, direction}>}, one record per direction; empty for an unknown line.
	 */
	static byte[] lineDirections(Commands.Request r) throws IOException {
		r.utf();
		String line = r.utf().trim();
		List<Wire> records = new ArrayList<>();
		for (City.Line l : r.city.lines)
			if (l.name.equalsIgnoreCase(line))
				for (City.Dir d : l.dirs)
					records.add(direction(d));
		return new Wire().list(records).bytes();
	}

	/**
	 * 30 lines through a station, body UserInfoPacket{UTF name, address = "", city, phone = station, remark, bool}.
	 * Answer EntryListPacket of the StringRecord of every line direction that stops there.
	 */
	static byte[] stationLines(Commands.Request r) throws IOException {
		r.utf();
		r.utf();
		r.utf();
		String station = r.utf().trim();
		List<Wire> records = new ArrayList<>();
		for (City.Line l : r.city.lines)
			for (City.Dir d : l.dirs)
				if (passes(d, station))
					records.add(direction(d));
		return new Wire().list(records).bytes();
	}

	/**
	 * 150 line list, no body. Answer LineList2{list<LineInfo{UTF name, UTF code = headway, UTF url = description,
	 * int x, int y}>}, one per line.
	 */
	static byte[] lineList(Commands.Request r) throws IOException {
		List<Wire> lines = new ArrayList<>();
		for (City.Line l : r.city.lines)
			lines.add(new Wire().utf(l.name).utf(l.interval).utf(l.description).i(0).i(0));
		return new Wire().list(lines).bytes();
	}

	/**
	 * 201 place / stop search, body RouteQueryParams{UTF city, keyword, endName, latitude, longitude, lineType, transfer,
	 * sortKey; int radius, walkDistance, maxTransfers, minDistance, pageIndex, pageSize, search type; UTF tag}.
	 * Search type 3 or keyword "公交站": the stops only. With a position: the stops or the stops and places matching the
	 * keyword within radius metres, nearest first. Without: the stops and places whose name, address or category
	 * contains the keyword.
	 * Answer LineDetailList, one page of pageSize from pageIndex: LineDetail with lineName = name, address,
	 * ticketInfo = longitude, website = latitude, phone, company = category ("公交站" for a stop).
	 */
	static byte[] search(Commands.Request r) throws IOException {
		r.in.readUTF();
		String keyword = r.in.readUTF().trim();
		r.in.readUTF();
		String lat = r.in.readUTF().trim();
		String lng = r.in.readUTF().trim();
		for (int k = 0; k < 3; k++)
			r.in.readUTF();
		int radius = r.in.readInt();
		for (int k = 0; k < 3; k++)
			r.in.readInt();
		int pageIndex = r.in.readInt();
		int pageSize = r.in.readInt();
		boolean stopsOnly = r.in.readInt() == 3 || keyword.equals("公交站");
		boolean near = !lat.isEmpty() && !lng.isEmpty();
		List<Object[]> found = new ArrayList<>(); // {name, address, lat, lng, phone, category}
		for (City.Station s : r.city.stations.values())
			if (stopsOnly || keyword.isEmpty() || s.name.contains(keyword))
				found.add(new Object[] { s.name, lines(r.city, s.name), s.lat, s.lng, "", "公交站" });
		if (!stopsOnly)
			for (City.Place p : r.city.places)
				if (keyword.isEmpty() || p.name.contains(keyword) || p.address.contains(keyword)
						|| p.category.contains(keyword))
					found.add(new Object[] { p.name, p.address, p.lat, p.lng, p.tel, p.category });
		if (near) {
			double la = Double.parseDouble(lat), ln = Double.parseDouble(lng);
			found.removeIf(f -> metres(la, ln, (Double) f[2], (Double) f[3]) > radius);
			found.sort(Comparator.comparingDouble(f -> metres(la, ln, (Double) f[2], (Double) f[3])));
		}
		List<Wire> page = new ArrayList<>();
		for (int k = pageIndex * pageSize; k < found.size() && k < (pageIndex + 1) * pageSize; k++) {
			Object[] f = found.get(k);
			page.add(new Wire().i(0).i(0).utf((String) f[0]).i(0).utf("").i(0).utf("").i(0).utf("").i(0)
					.utf((String) f[5]).i(0).i(0).i(0).i(0).i(0).i(0).utf("").i(0).i(0).i(0).utf("").utf("").utf("")
					.utf((String) f[4]).utf((String) f[1]).utf("").utf("").utf(String.valueOf(f[3]))
					.utf(String.valueOf(f[2])).utf("").utf("").i(0).utf("").utf("").utf(""));
		}
		return new Wire().list(page).bytes();
	}

	/** StringRecord of a direction: name = lineCode = line, first and last station, times, fare, direction code. */
	private static Wire direction(City.Dir d) throws IOException {
		return new Wire().utf(d.line.name).utf(d.line.name).utf(d.stations.get(0).name)
				.utf(d.stations.get(d.stations.size() - 1).name).utf(d.first).utf(d.last).utf(d.line.price).utf(d.code);
	}

	private static boolean passes(City.Dir d, String station) {
		for (City.Station s : d.stations)
			if (s.name.equals(station))
				return true;
		return false;
	}

	/** The lines through a stop, comma-joined (a stop's address in the search answer). */
	private static String lines(City city, String station) {
		StringBuilder sb = new StringBuilder();
		for (City.Line l : city.lines)
			for (City.Dir d : l.dirs)
				if (passes(d, station)) {
					if (sb.length() > 0)
						sb.append(',');
					sb.append(l.name);
					break;
				}
		return sb.toString();
	}

	private static double metres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
