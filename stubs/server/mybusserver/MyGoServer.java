// Stand-in for the MyBus back-end servlet MyGoServer.HttpPool.HttpHandlerServlet (the vendor's server can't be had):
// serves the cities of city.txt on 127.0.0.1:8081, choosing the city by the Host the app sends (<area code>.busvendor.example,
// resolved to 127.0.0.1 by the hosts file beside it), and keeps per-phone state in memory.
// Envelope, as the app's HttpRequestTask and RequestWriter speak it:
//   request  POST .../servlet/MyGoServer.HttpPool.HttpHandlerServlet: int command, int length, body
//   answer   int 1, int payload length + 4, int payload length, payload
//            int 1, int 0                     success without data (the app gets null)
//            int 0, UTF message               failure (unknown city or command, unreadable body; the app gets null)
// It also serves the news and ad images at GET /images/<name> (small PNGs drawn here).
package mybusserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class MyGoServer {
	static final String SERVLET = "/servlet/MyGoServer.HttpPool.HttpHandlerServlet";
	static final String DATA = "stubs/server/city.txt";
	static final int PORT = 8081;

	private static MyGoServer running;

	private final HttpServer http;
	private final ExecutorService threads = Executors.newCachedThreadPool();
	private final Map<String, City> cities;
	private final Commands commands = new Commands(this);
	private final Map<String, Phone> phones = new HashMap<>();

	/** What the server keeps per phone id (header mybus-phoneid). */
	static final class Phone {
		int visits;
		final Map<String, Integer> usage = new HashMap<>();
		/** Feedback it sent (cmd 77): phone id, type, time, content, reply time, reply. */
		final java.util.List<String[]> advices = new java.util.ArrayList<>();
		/** Banner clicks (cmd 156) per ad or news id. */
		final Map<Integer, Integer> clicks = new HashMap<>();
		/** Business cooperation requests (cmd 78): contact, phone, content. */
		final java.util.List<String[]> business = new java.util.ArrayList<>();
	}

	private MyGoServer(Map<String, City> cities) throws IOException {
		this.cities = cities;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		http.createContext("/", this::handle);
		http.setExecutor(threads);
		http.start();
	}

	/** Starts the server once (later calls return the running one). The working directory must be the project root. */
	public static synchronized MyGoServer start() throws IOException {
		if (running == null)
			running = new MyGoServer(City.load(Paths.get(DATA)));
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running.threads.shutdown();
			running = null;
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("MyGoServer on 127.0.0.1:" + PORT + " serving " + running.cities.keySet());
		Thread.currentThread().join();
	}

	/** Visits (cmd 32) registered by a phone. */
	public synchronized int visits(String phoneId) {
		return phone(phoneId).visits;
	}

	/** Uses of a feature (cmd 101) counted for a phone. */
	public synchronized int usage(String phoneId, String feature) {
		return phone(phoneId).usage.getOrDefault(feature, 0);
	}

	/** Call while holding this server's lock. */
	Phone phone(String id) {
		return phones.computeIfAbsent(id, k -> new Phone());
	}

	String imageUrl(City city, String file) {
		return file.isEmpty() ? "" : "http://" + city.domain + ":" + PORT + "/images/" + file;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			City city = host == null ? null : cities.get(host.replaceFirst(":\\d+$", ""));
			String path = ex.getRequestURI().getPath();
			if (ex.getRequestMethod().equals("POST") && path.endsWith(SERVLET)) {
				send(ex, "application/octet-stream", servlet(ex, city));
			} else if (ex.getRequestMethod().equals("GET") && path.startsWith("/images/") && city != null
					&& city.hasImage(path.substring(8))) {
				send(ex, "image/png", png(path.substring(8)));
			} else if (ex.getRequestMethod().equals("GET") && path.endsWith(MapCommands.NEARBY) && city != null) {
				send(ex, "text/xml; charset=UTF-8", MapCommands.nearby(city, ex.getRequestURI().getRawQuery()));
			} else if (path.equals(AccountCommands.LOGIN_PORTAL) && city != null) {
				send(ex, "application/octet-stream", AccountCommands.portalLogin(this, city, ex.getRequestURI().getRawQuery()));
			} else if (ex.getRequestMethod().equals("POST") && path.equals(AccountCommands.API) && city != null) {
				send(ex, "text/xml; charset=UTF-8", AccountCommands.portal(this, city, new String(ex.getRequestBody().readAllBytes(), "UTF-8")));
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} finally {
			ex.close();
		}
	}

	private byte[] servlet(HttpExchange ex, City city) throws IOException {
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(answer);
		int command = -1;
		try {
			DataInputStream in = new DataInputStream(ex.getRequestBody());
			command = in.readInt();
			byte[] body = new byte[in.readInt()];
			in.readFully(body);
			String phone = ex.getRequestHeaders().getFirst("mybus-phoneid");
			byte[] payload = null;
			if (ex.getRequestURI().getPath().startsWith(PersonalCommands.TAXI_CONTEXT))
				payload = PersonalCommands.taxis(cities.values(), command, body);
			else if (city != null)
				payload = commands.answer(command, new Commands.Request(city, phone == null ? "" : phone, body));
			if (payload == null) {
				out.writeInt(0);
				out.writeUTF(city == null ? "unknown city " + ex.getRequestHeaders().getFirst("Host")
						: "unknown command " + command);
			} else if (payload.length == 0) {
				out.writeInt(1);
				out.writeInt(0);
			} else {
				out.writeInt(1);
				out.writeInt(payload.length + 4);
				out.writeInt(payload.length);
				out.write(payload);
			}
		} catch (IOException | RuntimeException e) {
			answer.reset();
			out.writeInt(0);
			out.writeUTF("command " + command + ": " + e);
		}
		return answer.toByteArray();
	}

	private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	/** A 16x16 PNG of one colour, taken from the file name so that the images differ. */
	private static byte[] png(String file) throws IOException {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((file.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
		for (int x = 0; x < 16; x++)
			for (int y = 0; y < 16; y++)
				image.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
