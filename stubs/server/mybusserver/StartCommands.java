// Stand-in for the MyBus back-end servlet MyGoServer.HttpPool.HttpHandlerServlet: the start-up area's background command
// (1012 unread news), its answer computed from the city's news (city.txt).
package mybusserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class StartCommands {
	private StartCommands() {
	}

	/**
	 * 1012 unread news, body StringPairRecord{UTF title = comma-separated ids of the news the phone has read, UTF summary,
	 * int flag, int value}. Answer NewsItemList{list<NewsItem>} of the city's news whose id is not in that list
	 * (NewsItem as for 1010); no data when every item has been read.
	 */
	static byte[] unreadNews(MyGoServer server, Commands.Request r) throws IOException {
		List<String> read = Arrays.asList(r.in.readUTF().split(","));
		List<Wire> items = new ArrayList<>();
		for (City.News n : r.city.news)
			if (!read.contains(String.valueOf(n.id)))
				items.add(new Wire().i(n.id).utf(n.label).utf(n.headline).utf(n.body).utf(server.imageUrl(r.city, n.image))
						.utf(n.link).utf(n.action).utf(n.duration).utf(n.login));
		return items.isEmpty() ? new byte[0] : new Wire().list(items).bytes();
	}
}
