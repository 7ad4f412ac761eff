// Stand-in for the MyBus back-end servlet MyGoServer.HttpPool.HttpHandlerServlet: the commands of the "more" pages
// (usage points 100, help text 1020, business cooperation 78), computed from the city's data and the per-phone state.
package mybusserver;

import java.io.IOException;

final class MorePagesCommands {
	private MorePagesCommands() {
	}

	/**
	 * 100 usage points, body the bytes "OK". Answer StringPairRecord{UTF title = level, UTF summary = points activity,
	 * int flag = points, int value = points}; a phone earns one point per visit (32) and per feature use (101), and its
	 * level is the last of the city's levels whose minimum it has reached. An unknown phone id has no points: empty answer.
	 */
	static byte[] points(MyGoServer server, Commands.Request r) throws IOException {
		if (r.phone.isEmpty() || r.phone.equals("00000000000"))
			return new byte[0];
		int points;
		synchronized (server) {
			MyGoServer.Phone p = server.phone(r.phone);
			points = p.visits;
			for (int n : p.usage.values())
				points += n;
		}
		String level = "";
		for (City.Level l : r.city.levels)
			if (points >= l.minPoints)
				level = l.name;
		return new Wire().utf(level).utf(r.city.pointsActivity).i(points).i(points).bytes();
	}

	/**
	 * 1020 help text, body IdRecord{int id}. Answer the city's help text of that id as a NewsItem{int id, UTF title,
	 * subtitle = title, date = text, category, link, price = action "1", duration "0", distance = login "0"}.
	 */
	static byte[] help(Commands.Request r) throws IOException {
		int id = r.in.readInt();
		for (City.News h : r.city.help)
			if (h.id == id)
				return new Wire().i(h.id).utf(h.label).utf(h.headline).utf(h.body).utf(h.image).utf(h.link).utf(h.action)
						.utf(h.duration).utf(h.login).bytes();
		throw new IllegalArgumentException("no help text " + id);
	}

	/**
	 * 78 business cooperation request, body RequestData{UTF title = phone id, desc = contact, url = contact phone,
	 * remark = content}. Kept per phone id; answer IntRecord{number of requests this phone has sent}. A request without
	 * a contact phone or content is refused.
	 */
	static byte[] business(MyGoServer server, Commands.Request r) throws IOException {
		r.in.readUTF();
		String contact = r.in.readUTF(), phone = r.in.readUTF(), content = r.in.readUTF();
		if (phone.isEmpty() || content.isEmpty())
			throw new IllegalArgumentException("business request needs a phone and its content");
		synchronized (server) {
			MyGoServer.Phone p = server.phone(r.phone);
			p.business.add(new String[] { contact, phone, content });
			return new Wire().i(p.business.size()).bytes();
		}
	}
}
