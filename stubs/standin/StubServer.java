// Stand-in for the SDK's servers: config, push, geo, user, cloud and more-games endpoints on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.zip.DeflaterOutputStream;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer implements HttpHandler {
	private static final String TEXT = "text/plain; charset=utf-8", JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";
	private static StubServer running;
	private final HttpServer server;
	private final Map<String, String> users = new HashMap<>(), uids = new HashMap<>(), saved = new HashMap<>();
	private final Map<String, Set<String>> readMails = new HashMap<>();
	private final Map<String, Map<String, Map<String, Object[]>>> scores = new HashMap<>();
	private int nextUser = 10001, nextUid = 1;

	private StubServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static synchronized StubServer start(int port) {
		if (running == null) {
			try {
				running = new StubServer(port);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return running;
	}

	public void stop() {
		server.stop(0);
		synchronized (StubServer.class) {
			if (running == this) {
				running = null;
			}
		}
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
		start(port);
		System.out.println("StubServer on http://127.0.0.1:" + port);
	}

	public synchronized void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> p = new HashMap<>();
			parse(ex.getRequestURI().getRawQuery(), p);
			if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
				parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
			}
			String path = ex.getRequestURI().getPath(), app = p.get("appid");
			if (path.equals("/xdata") || path.equals("/push")) {
				boolean push = path.equals("/push");
				String json = entry(new String(Files.readAllBytes(Paths.get("stubs/data", push ? "push.json" : "xdata.json")), UTF_8), app);
				if (json == null) {
					reply(ex, 404, TEXT, "unknown appid");
				} else if (push) {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					try (DeflaterOutputStream out = new DeflaterOutputStream(bytes)) {
						out.write(json.getBytes(UTF_8));
					}
					reply(ex, 200, "application/octet-stream", bytes.toByteArray());
				} else {
					reply(ex, 200, JSON, json);
				}
			} else if (path.equals("/geo")) {
				String ip = ex.getRemoteAddress().getAddress().getHostAddress(), answer = "unknown";
				for (String line : lines("geo.txt")) {
					int space = line.indexOf(' ');
					if (space > 0 && ip.startsWith(line.substring(0, space))) {
						answer = "GeoIP: " + line.substring(space + 1).trim() + ", " + ip;
						break;
					}
				}
				reply(ex, 200, TEXT, answer);
			} else if (path.equals("/user.php")) {
				String token = p.getOrDefault("token", "");
				if (!"get_user".equals(p.get("act")) || token.isEmpty()) {
					reply(ex, 200, JSON, "{\"status\":\"error\",\"error\":\"" + (token.isEmpty() ? "empty token" : "unknown act") + "\"}");
				} else {
					String id = users.computeIfAbsent(token, t -> String.valueOf(nextUser++));
					reply(ex, 200, JSON, "{\"status\":\"ok\",\"data\":{\"id\":\"" + id + "\",\"name\":\"player" + id + "\",\"avatar\":\"http://127.0.0.1:"
							+ server.getAddress().getPort() + "/avatar/" + id + ".png\"}}");
				}
			} else if (path.equals("/cloud")) {
				cloud(ex, p, app);
			} else if (path.equals("/more")) {
				reply(ex, 200, HTML, Files.readAllBytes(Paths.get("stubs/data/more.html")));
			} else {
				reply(ex, 404, TEXT, "not found");
			}
		} catch (RuntimeException e) {
			reply(ex, 400, TEXT, e.toString());
		} finally {
			ex.close();
		}
	}

	private void cloud(HttpExchange ex, Map<String, String> p, String app) throws IOException {
		String a = p.getOrDefault("a", ""), uid = "".equals(p.get("uid")) ? null : p.get("uid"), key = app + "\n" + uid;
		if (a.equals("uid")) {
			String device = p.get("device");
			if (device == null) {
				throw new IllegalArgumentException("missing device");
			}
			reply(ex, 200, TEXT, uids.computeIfAbsent(app + "\n" + device, d -> "u" + nextUid++));
		} else if (a.equals("userdata") || a.equals("name")) {
			// a player's user data or name: sent, it is stored; not sent, it is answered
			String value = p.get(a.equals("name") ? "name" : "data");
			if (value == null) {
				reply(ex, 200, TEXT, saved.getOrDefault(a + "\n" + key, ""));
			} else if (uid == null) {
				reply(ex, 200, TEXT, "0");
			} else {
				saved.put(a + "\n" + key, value);
				reply(ex, 200, TEXT, "1");
			}
		} else if (a.equals("extra") || a.equals("sales")) {
			reply(ex, 200, TEXT, app(app).getProperty(a, ""));
		} else if (a.equals("time")) {
			reply(ex, 200, TEXT, String.valueOf(System.currentTimeMillis()));
		} else if (a.equals("mail")) {
			Set<String> read = readMails.computeIfAbsent(key, k -> new HashSet<>());
			List<String> unread = new ArrayList<>();
			for (String id : app(app).getProperty("mails", "").split(",")) {
				if (!id.trim().isEmpty() && !read.contains(id.trim())) {
					unread.add(id.trim());
				}
			}
			String mail = p.get("mail");
			if (mail == null) {
				reply(ex, 200, TEXT, unread.isEmpty() ? "0" : "1");
			} else {
				reply(ex, 200, TEXT, unread.contains(mail) && read.add(mail) ? "1" : "0");
			}
		} else if (a.equals("verify")) {
			reply(ex, 200, TEXT, lines("codes.txt").contains(p.get("code")) ? "1" : "0");
		} else if (a.equals("score")) {
			if (uid == null || !p.getOrDefault("score", "").matches("-?\\d{1,18}")) {
				reply(ex, 200, TEXT, "0");
				return;
			}
			long score = Long.parseLong(p.get("score"));
			Map<String, Object[]> board = scores.computeIfAbsent(app, k -> new TreeMap<>())
					.computeIfAbsent(p.getOrDefault("id", ""), k -> new HashMap<>());
			Object[] best = board.get(uid);
			if (best == null || score > (Long) best[0]) {
				board.put(uid, new Object[] { score, p.getOrDefault("extra", "") });
			}
			reply(ex, 200, TEXT, "1");
		} else if (a.equals("leaderboard")) {
			StringBuilder h = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Leaderboards</title></head><body>\n");
			for (Map.Entry<String, Map<String, Object[]>> board : scores.getOrDefault(app, new TreeMap<>()).entrySet()) {
				h.append("<h2>").append(esc(board.getKey())).append("</h2>\n<ol>\n");
				List<Map.Entry<String, Object[]>> rows = new ArrayList<>(board.getValue().entrySet());
				rows.sort((x, y) -> Long.compare((Long) y.getValue()[0], (Long) x.getValue()[0]));
				for (Map.Entry<String, Object[]> row : rows) {
					boolean me = String.valueOf(row.getKey()).equals(uid);
					h.append(me ? "<li class=\"me\"><b>" : "<li>").append(esc(row.getKey())).append(me ? " (you)" : "").append(": ").append(row.getValue()[0])
							.append(" ").append(esc(row.getValue()[1])).append(me ? "</b></li>\n" : "</li>\n");
				}
				h.append("</ol>\n");
			}
			reply(ex, 200, HTML, h.append("</body></html>\n"));
		} else {
			throw new IllegalArgumentException("unknown action");
		}
	}

	private static void parse(String text, Map<String, String> p) {
		for (String pair : text == null ? new String[0] : text.split("&")) {
			int i = pair.indexOf('=');
			if (!pair.isEmpty()) {
				p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
			}
		}
	}

	/** The cloud's data for the app id: its extra data, its sales and the ids of the mails each player gets. */
	private static Properties app(String app) throws IOException {
		Properties data = new Properties();
		try (Reader in = Files.newBufferedReader(Paths.get("stubs/data", "cloud-" + app + ".properties"), UTF_8)) {
			data.load(in);
		} catch (NoSuchFileException e) {
			throw new IllegalArgumentException("unknown appid");
		}
		return data;
	}

	private static List<String> lines(String name) throws IOException {
		return Files.readAllLines(Paths.get("stubs/data", name), UTF_8).stream().map(String::trim).filter(l -> !l.isEmpty()).collect(Collectors.toList());
	}

	/** The text of the value under a top-level key of a JSON object, or null. */
	private static String entry(String json, String key) {
		int i = skip(json, json.indexOf('{') + 1);
		while (key != null && i < json.length() && json.charAt(i) == '"') {
			int k = end(json, i), v = skip(json, json.indexOf(':', k) + 1);
			String name = json.substring(i + 1, k - 1);
			i = end(json, v);
			if (name.equals(key)) {
				return json.substring(v, i).trim();
			}
			i = skip(json, i);
		}
		return null;
	}

	private static int skip(String s, int i) {
		while (i < s.length() && (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == ',')) {
			i++;
		}
		return i;
	}

	/** The index just after the JSON value starting at i. */
	private static int end(String s, int i) {
		for (int depth = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"') {
				for (i++; s.charAt(i) != '"'; i++) {
					i += s.charAt(i) == '\\' ? 1 : 0;
				}
				if (depth == 0) {
					return i + 1;
				}
			} else if (c == '{' || c == '[') {
				depth++;
			} else if (c == '}' || c == ']') {
				if (--depth <= 0) {
					return depth < 0 ? i : i + 1;
				}
			} else if (c == ',' && depth == 0) {
				return i;
			}
		}
		return i;
	}

	private static String esc(Object o) {
		return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void reply(HttpExchange ex, int status, String type, Object body) throws IOException {
		byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		}
	}
}
