// Stand-in for the MyBus back-end servlet MyGoServer.HttpPool.HttpHandlerServlet: one city's data, read from city.txt
// (the format is described at the top of that file).
package mybusserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class City {
	String code, name, domain;
	String stationsVersion = "", linesVersion = "";
	final Map<String, Station> stations = new LinkedHashMap<>();
	final List<Line> lines = new ArrayList<>();
	final List<Bus> buses = new ArrayList<>();
	final List<News> news = new ArrayList<>();
	final List<Ad> ads = new ArrayList<>();
	final List<News> help = new ArrayList<>();
	/** Empty taxis (the taxi back end, PersonalCommands). */
	final List<Taxi> taxis = new ArrayList<>();

	/** An empty taxi: plate, position, phone, company. */
	static final class Taxi {
		String plate, tel, company, city;
		double lat, lng;
	}
	/** Accounts of the portal's sign-in service: mobile, user name, password (more are added by registration). */
	final List<String[]> accounts = new ArrayList<>();
	/** Feedback answered by the operator: phone id, type, time, content, reply time, reply. */
	final List<String[]> advices = new ArrayList<>();
	final List<Level> levels = new ArrayList<>();
	String pointsActivity = "";
	final List<Cell> cells = new ArrayList<>();
	final List<Place> places = new ArrayList<>();

	static final class Station {
		int id;
		String name;
		double lat, lng;
	}

	static final class Line {
		String name, company, price, interval, description;
		final List<Dir> dirs = new ArrayList<>();
	}

	static final class Dir {
		Line line;
		String code, first, last;
		final List<Station> stations = new ArrayList<>();
	}

	static final class Bus {
		Dir dir;
		String plate, state, crowding;
		int index;
		double lat, lng;
	}

	/** A place (the nearby-places XML of MapCommands): name, category, address, position, phone. */
	static final class Place {
		String name, category, address, tel;
		double lat, lng;
	}

	/** A radio cell and the place it covers (cmd 90). */
	static final class Cell {
		int mcc, mnc, lac, cid;
		double lat, lng;
	}

	/** A level of the usage points (cmd 100): reached from a number of points on. */
	static final class Level {
		int minPoints;
		String name;
	}

	/** A news item or a help text, field by field as the app's NewsItem. */
	static final class News {
		int id;
		String label = "", headline = "", body = "", image = "", link = "", action = "1", duration = "0", login = "0";
	}

	static final class Ad {
		int id, sort, placement;
		String target, title, summary, subtitle, note, action, image, contact;
	}

	/** Reads every city of the data file, keyed by the domain the app sends as Host. */
	static Map<String, City> load(Path file) throws IOException {
		Map<String, City> cities = new LinkedHashMap<>();
		City c = null;
		int n = 0;
		for (String raw : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			n++;
			if (raw.trim().isEmpty() || raw.startsWith("#"))
				continue;
			String[] f = raw.replace("\\n", "\n").split("\\|", -1);
			for (int i = 0; i < f.length; i++)
				f[i] = f[i].trim();
			try {
				if (f[0].equals("city") && cities.containsKey(f[3])) {
					c = cities.get(f[3]); // a later section of a city already read
				} else if (f[0].equals("city")) {
					c = new City();
					c.code = f[1];
					c.name = f[2];
					c.domain = f[3];
					cities.put(c.domain, c);
				} else {
					c.add(f);
				}
			} catch (RuntimeException e) {
				throw new IOException(file + ":" + n + ": " + raw, e);
			}
		}
		return cities;
	}

	private void add(String[] f) {
		switch (f[0]) {
		case "version":
			if (f[1].equals("stations"))
				stationsVersion = f[2];
			else
				linesVersion = f[2];
			break;
		case "station":
			Station s = new Station();
			s.id = stations.size() + 1;
			s.name = f[1];
			s.lat = Double.parseDouble(f[2]);
			s.lng = Double.parseDouble(f[3]);
			stations.put(s.name, s);
			break;
		case "line":
			Line l = new Line();
			l.name = f[1];
			l.company = f[2];
			l.price = f[3];
			l.interval = f[4];
			l.description = f[5];
			lines.add(l);
			break;
		case "dir":
			Dir d = new Dir();
			d.line = line(f[1]);
			d.code = f[2];
			d.first = f[3];
			d.last = f[4];
			for (String name : f[5].split(","))
				d.stations.add(station(name.trim()));
			d.line.dirs.add(d);
			break;
		case "bus":
			Bus b = new Bus();
			b.dir = dir(f[1], f[2]);
			b.plate = f[3];
			b.index = Integer.parseInt(f[4]);
			b.state = f[5];
			b.lat = Double.parseDouble(f[6]);
			b.lng = Double.parseDouble(f[7]);
			b.crowding = f[8];
			buses.add(b);
			break;
		case "news":
			News item = new News();
			item.id = Integer.parseInt(f[1]);
			item.label = f[2];
			item.headline = f[3];
			item.body = f[4];
			item.image = f[5];
			item.link = f[6];
			item.action = f[7];
			item.duration = f[8];
			item.login = f[9];
			news.add(item);
			break;
		case "ad":
			Ad a = new Ad();
			a.id = Integer.parseInt(f[1]);
			a.sort = Integer.parseInt(f[2]);
			a.placement = Integer.parseInt(f[3]);
			a.target = f[4];
			a.title = f[5];
			a.summary = f[6];
			a.subtitle = f[7];
			a.note = f[8];
			a.action = f[9];
			a.image = f[10];
			a.contact = f[11];
			ads.add(a);
			break;
		case "taxi":
			Taxi taxi = new Taxi();
			taxi.plate = f[1];
			taxi.lat = Double.parseDouble(f[2]);
			taxi.lng = Double.parseDouble(f[3]);
			taxi.tel = f[4];
			taxi.company = f[5];
			taxi.city = name;
			taxis.add(taxi);
			break;
		case "help":
			News h = new News();
			h.id = Integer.parseInt(f[1]);
			h.headline = f[2];
			h.body = f[3];
			help.add(h);
			break;
		case "cell":
			Cell cell = new Cell();
			cell.mcc = Integer.parseInt(f[1]);
			cell.mnc = Integer.parseInt(f[2]);
			cell.lac = Integer.parseInt(f[3]);
			cell.cid = Integer.parseInt(f[4]);
			cell.lat = Double.parseDouble(f[5]);
			cell.lng = Double.parseDouble(f[6]);
			cells.add(cell);
			break;
		case "level":
			Level level = new Level();
			level.minPoints = Integer.parseInt(f[1]);
			level.name = f[2];
			levels.add(level);
			break;
		case "place":
			Place place = new Place();
			place.name = f[1];
			place.category = f[2];
			place.address = f[3];
			place.lat = Double.parseDouble(f[4]);
			place.lng = Double.parseDouble(f[5]);
			place.tel = f[6];
			places.add(place);
			break;
		case "activity":
			pointsActivity = f[1];
			break;
		case "account":
			accounts.add(new String[] { f[1], f[2], f[3] });
			break;
		case "advice":
			advices.add(new String[] { f[1], f[2], f[3], f[4], f[5], f[6] });
			break;
		default:
			throw new IllegalArgumentException("unknown record " + f[0]);
		}
	}

	Station station(String name) {
		Station s = stations.get(name);
		if (s == null)
			throw new IllegalArgumentException("unknown station " + name);
		return s;
	}

	Line line(String name) {
		for (Line l : lines)
			if (l.name.equals(name))
				return l;
		throw new IllegalArgumentException("unknown line " + name);
	}

	Dir dir(String line, String code) {
		for (Dir d : line(line).dirs)
			if (d.code.equals(code))
				return d;
		throw new IllegalArgumentException("unknown direction " + line + " " + code);
	}

	/** Whether a news item or an ad of this city shows the image file. */
	boolean hasImage(String file) {
		for (News item : news)
			if (item.image.equals(file))
				return true;
		for (Ad a : ads)
			if (a.image.equals(file))
				return true;
		return false;
	}
}
