// Stand-in for the MyBus back-end servlet MyGoServer.HttpPool.HttpHandlerServlet: its commands, one method each,
// every answer computed from the city's data (city.txt) and the per-phone state.
package mybusserver;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Commands {
	private final MyGoServer server;

	Commands(MyGoServer server) {
		this.server = server;
	}

	/** One request: the city chosen by its Host, the phone id of its mybus-phoneid header, and its body. */
	static final class Request {
		final City city;
		final String phone;
		final DataInputStream in;

		Request(City city, String phone, byte[] body) {
			this.city = city;
			this.phone = phone;
			this.in = new DataInputStream(new ByteArrayInputStream(body));
		}

		/** The body's next UTF, or "" past its end (88 sends a class missing from the tree; read it leniently). */
		String utf() throws IOException {
			return in.available() > 0 ? in.readUTF() : "";
		}
	}

	/** The answer's payload: empty = success without data (the app gets null, no error); null = unknown command. */
	byte[] answer(int command, Request r) throws IOException {
		switch (command) {
		case 32:
			return visit(r);
		case 88:
			return stationNames(r);
		case 101:
			return usage(r);
		case 141:
			return lineList(r);
		case 155:
			return ads(r);
		case 1010:
			return newsTitles(r);
		case 1012: return StartCommands.unreadNews(server, r);
		case 25: return LineCommands.lineDirections(r);
		case 30: return LineCommands.stationLines(r);
		case 150: return LineCommands.lineList(r);
		case 201: return LineCommands.search(r);
		case 145: return RealtimeCommands.lines(r);
		case 152: return RealtimeCommands.bus(r);
		case 26: return RealtimeCommands.stations(r);
		case 13: return RealtimeCommands.nearStations(r);
		case 90: return RealtimeCommands.cell(r);
		case 100:
			return MorePagesCommands.points(server, r);
		case 1020:
			return MorePagesCommands.help(r);
		case 78:
			return MorePagesCommands.business(server, r);
		case 146:
			return TransferCommands.transfer(r);
		case 140:
			return TransferCommands.proposals(r);
		case 77: return AccountCommands.advice(server, r);
		case 151: return AccountCommands.replies(server, r);
		case 1011: return AccountCommands.newsDetail(server, r);
		case 156: return AccountCommands.click(server, r);
		case 120: case 121: case 122: case 123: return PersonalCommands.appointments(command, r);
		case 50: return PersonalCommands.collections(r);
		case 51: case 52: return PersonalCommands.collection(command, r);
		default:
			return null;
		}
	}

	/** 32 visit registration, body IntRecord{int distance level}: counted per phone id; the app ignores the answer. */
	private byte[] visit(Request r) {
		synchronized (server) {
			server.phone(r.phone).visits++;
		}
		return new byte[0];
	}

	/**
	 * 88 station-name dictionary, body ClientInfoParams (as RequestData: UTF title, desc, url, remark = the phone's version).
	 * Answer NodeData{int id, UTF title, int width, int height, UTF url, imageUrl, iconUrl, text = version,
	 * block(StringList{int count, count x UTF name})}. When the phone already has this version the list is empty:
	 * the app compares text with its version and then keeps its own names.
	 */
	private byte[] stationNames(Request r) throws IOException {
		r.utf();
		r.utf();
		r.utf();
		boolean current = r.utf().equals(r.city.stationsVersion);
		Wire names = new Wire().i(current ? 0 : r.city.stations.size());
		if (!current)
			for (String name : r.city.stations.keySet())
				names.utf(name);
		return new Wire().i(0).utf(r.city.name).i(0).i(0).utf("").utf("").utf("").utf(r.city.stationsVersion)
				.block(names).bytes();
	}

	/** 101 feature usage, body StringPairRecord{UTF title = feature, UTF summary, int flag, int value}: counted per phone id. */
	private byte[] usage(Request r) throws IOException {
		String feature = r.in.readUTF();
		synchronized (server) {
			server.phone(r.phone).usage.merge(feature, 1, Integer::sum);
		}
		return new byte[0];
	}

	/**
	 * 141 line list, body RequestData{UTF title = phone id, desc, url = app version code, remark = the phone's line-list version}.
	 * Its answer is read in the missing MainTabHostActivity. The app keeps the list as (version, EntryListPacket bytes) in its
	 * all-routes table (StationDbHelper), and the tree has one class that reads exactly that, RouteQuery, used nowhere:
	 * so the answer is RouteQuery{UTF text = version, block(EntryListPacket{list<StringRecord>})}, one
	 * StringRecord{UTF name, lineCode, startStation, endStation, firstTime, lastTime, price, direction} per line direction
	 * (name = lineCode = line name). As with 88, the list is empty when the phone already has this version.
	 */
	private byte[] lineList(Request r) throws IOException {
		r.in.readUTF();
		r.in.readUTF();
		r.in.readUTF();
		boolean current = r.in.readUTF().equals(r.city.linesVersion);
		List<Wire> records = new ArrayList<>();
		if (!current)
			for (City.Line l : r.city.lines)
				for (City.Dir d : l.dirs)
					records.add(new Wire().utf(l.name).utf(l.name).utf(d.stations.get(0).name)
							.utf(d.stations.get(d.stations.size() - 1).name).utf(d.first).utf(d.last).utf(l.price)
							.utf(d.code));
		return new Wire().utf(r.city.linesVersion).block(new Wire().list(records)).bytes();
	}

	/**
	 * 155 ads, body StringPairList{list<StringPairRecord{UTF title, UTF summary, int flag, int value}>}, flag 1 home,
	 * 2 line page (title = line), 3 station (title = station). Answer AdItemList{list<AdItem{int adId, int sortOrder,
	 * UTF title, summary, subtitle, note, actionType, linkUrl = image URL, contact}>}: the ads placed where one of the
	 * records asks (an ad without target serves every line or station), by sort order.
	 */
	private byte[] ads(Request r) throws IOException {
		List<City.Ad> found = new ArrayList<>();
		int count = r.in.readInt();
		for (int i = 0; i < count; i++) {
			r.in.readInt();
			String title = r.in.readUTF();
			r.in.readUTF();
			int flag = r.in.readInt();
			r.in.readInt();
			for (City.Ad a : r.city.ads)
				if (a.placement == flag && (a.target.isEmpty() || a.target.equals(title)) && !found.contains(a))
					found.add(a);
		}
		found.sort(Comparator.comparingInt(a -> a.sort));
		List<Wire> items = new ArrayList<>();
		for (City.Ad a : found)
			items.add(new Wire().i(a.id).i(a.sort).utf(a.title).utf(a.summary).utf(a.subtitle).utf(a.note).utf(a.action)
					.utf(server.imageUrl(r.city, a.image)).utf(a.contact));
		return new Wire().list(items).bytes();
	}

	/** 1010 news titles, body the bytes "OK": NewsItemList{list<NewsItem>} of all the city's news. */
	private byte[] newsTitles(Request r) throws IOException {
		List<Wire> items = new ArrayList<>();
		for (City.News n : r.city.news)
			items.add(newsItem(r.city, n));
		return new Wire().list(items).bytes();
	}

	/**
	 * NewsItem{int id, UTF title = type label, subtitle = headline, date = body text, category = image URL,
	 * link = URL or phone, price = action type, duration, distance = "1" if login is needed}.
	 */
	private Wire newsItem(City city, City.News n) throws IOException {
		return new Wire().i(n.id).utf(n.label).utf(n.headline).utf(n.body).utf(server.imageUrl(city, n.image)).utf(n.link)
				.utf(n.action).utf(n.duration).utf(n.login);
	}
}
