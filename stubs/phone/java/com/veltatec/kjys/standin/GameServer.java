package com.veltatec.kjys.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's servers, which cannot be reached here: the config server (getjson.php,
 * getshowlv.php), the count server (pay.php, login.php), the active-user server (SaveActiveUser.php)
 * and the BaoWei boss server (activity time, damage, rank). One HTTP server on 127.0.0.1; start()
 * sets the system property "kjys.server", with which the game's HttpTask replaces the scheme, host
 * and port of every URL. It keeps what it is sent and answers from that and from the public
 * settings below. Unknown paths answer 404.
 */
public class GameServer {
	public static final String PROPERTY = "kjys.server";

	/** getjson.php "def": the pay display mode (1 clear, 2 blurred, 3 "buy" images). */
	public volatile int configDef = 3;
	/**
	 * getjson.php shielded-time windows "HH:mm-HH:mm" (Mon-Fri, Sat-Sun). HttpMag compares
	 * start < now < end strictly, so "00:00-00:00" never contains now and the flag stays off. An
	 * empty or malformed window makes HttpMag throw after it has set the mode, and skip initData.
	 */
	public volatile String weekdayWindow = "00:00-00:00";
	public volatile String weekendWindow = "00:00-00:00";
	/** getshowlv.php: the show level, answered as a bare integer. */
	public volatile int showLv = 3;
	/** login.php answers "close" (the game exits) to these users, or to everyone if closeAll. */
	public final Set<String> closedUsers = ConcurrentHashMap.newKeySet();
	public volatile boolean closeAll = false;
	/** The BaoWei activity, in seconds since the epoch; 0 and 0 mean no activity. */
	public volatile long activityStart;
	public volatile long activityEnd;
	/** The activity's sign; null means one derived from start and end (a new activity, a new sign). */
	public volatile String activitySign = null;
	/** The end of the last activity; awards can be claimed for 1800 s after it. 0 = none. */
	public volatile long lastActivityEnd = 0;
	/** Rows of the damage ranking sent before the asker's own row (the game shows at most 10). */
	public volatile int rankTop = 10;

	private HttpServer _mServer;
	private String _mOldProperty;
	private final List<String> _mRequests = new CopyOnWriteArrayList<>();
	private final List<Map<String, String>> _mPayRecords = new CopyOnWriteArrayList<>();
	private final Map<String, Long> _mPaySums = new ConcurrentHashMap<>();
	private final Map<String, Integer> _mLogins = new ConcurrentHashMap<>();
	private final Map<String, Integer> _mActiveUsers = new ConcurrentHashMap<>();
	private final Map<String, Long> _mDamage = new ConcurrentHashMap<>();

	/** Default activity: started an hour ago, ends in an hour. */
	public GameServer() {
		long now = System.currentTimeMillis() / 1000;
		activityStart = now - 3600;
		activityEnd = now + 3600;
	}

	/** Starts on a free port and points the game at it. */
	public GameServer start() throws IOException {
		return start(0);
	}

	public synchronized GameServer start(int port) throws IOException {
		if (_mServer != null)
			throw new IllegalStateException("already started");
		_mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		_mServer.createContext("/", this::handle);
		_mServer.start();
		_mOldProperty = System.getProperty(PROPERTY);
		System.setProperty(PROPERTY, getBaseUrl());
		return this;
	}

	/** Stops the server and gives "kjys.server" back its earlier value. */
	public synchronized void stop() {
		if (_mServer == null)
			return;
		if (getBaseUrl().equals(System.getProperty(PROPERTY))) {
			if (_mOldProperty == null)
				System.clearProperty(PROPERTY);
			else
				System.setProperty(PROPERTY, _mOldProperty);
		}
		_mServer.stop(0);
		_mServer = null;
	}

	public int getPort() { return _mServer.getAddress().getPort(); }
	public String getBaseUrl() { return "http://127.0.0.1:" + getPort(); }

	/*
	 * What it kept: every request as "path?query" in arrival order; the parameters of every pay
	 * report and the sum of the integer amounts ("num") per user; logins per user; active-user
	 * reports per device id ("misi"); the total damage per user, summed over all reports.
	 */
	public List<String> getRequests() { return Collections.unmodifiableList(_mRequests); }
	public List<Map<String, String>> getPayRecords() { return Collections.unmodifiableList(_mPayRecords); }
	public Map<String, Long> getPaySums() { return Collections.unmodifiableMap(_mPaySums); }
	public Map<String, Integer> getLogins() { return Collections.unmodifiableMap(_mLogins); }
	public Map<String, Integer> getActiveUsers() { return Collections.unmodifiableMap(_mActiveUsers); }
	public Map<String, Long> getDamages() { return Collections.unmodifiableMap(_mDamage); }

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		_mRequests.add(query == null ? path : path + "?" + query);
		String reply = "GET".equals(exchange.getRequestMethod()) ? answer(path, parseQuery(query)) : null;
		byte[] body = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private String answer(String path, Map<String, String> q) {
		switch (path) {
			case "/global/gamejson/getjson.php":
				return "{\"def\":" + configDef + ",\"Z1_Z5\":\"" + weekdayWindow + "\",\"Z6_Z7\":\"" + weekendWindow + "\"}";
			case "/global/showLv/getshowlv.php":
				return String.valueOf(showLv);
			case "/global/count/pay.php":
				return pay(q);
			case "/global/count/login.php":
				String user = q.getOrDefault("user", "");
				_mLogins.merge(user, 1, Integer::sum);
				return closeAll || closedUsers.contains(user) ? "close" : "ok";
			case "/SaveActiveUser.php":
				String device = q.get("misi");
				if (device == null || device.isEmpty())
					return "error";
				_mActiveUsers.merge(device, 1, Integer::sum);
				return "ok";
			case "/global/htpyBoss/HTPY_getactivitytime.php":
				// No last activity leaves its field empty.
				String sign = activitySign != null ? activitySign : "A" + activityStart + "_" + activityEnd;
				return "0#" + activityStart + "#" + activityEnd + "#" + sign + "#" + (lastActivityEnd == 0 ? "" : lastActivityEnd);
			case "/global/htpyBoss/HTPY_updataharm.php":
				return harm(q.get("userID"), q.get("harm"));
			case "/global/htpyBoss/HTPY_getrank.php":
				return rank(q.get("userID"));
			default:
				return null;
		}
	}

	/** Keeps the report; integer amounts are added to the user's sum. "ok" clears the game's pending total. */
	private String pay(Map<String, String> q) {
		String user = q.get("user");
		if (user == null || user.isEmpty())
			return "error";
		_mPayRecords.add(Collections.unmodifiableMap(q));
		try {
			_mPaySums.merge(user, Long.parseLong(q.getOrDefault("num", "")), Long::sum);
		} catch (NumberFormatException e) {
			// HttpMag.sendData sends a name as "num": kept in the records, not summed
		}
		return "ok";
	}

	/** The game reads user ids as integers, so only digit ids and non-negative damage are taken. */
	private String harm(String user, String harm) {
		long value;
		try {
			value = Long.parseLong(harm);
		} catch (NumberFormatException e) {
			return "1";
		}
		if (user == null || !user.matches("[0-9]+") || value < 0)
			return "1";
		_mDamage.merge(user, value, Long::sum);
		return "0";
	}

	/**
	 * "0#rank,user,damage#..." best total damage first (ties by user id), the first rankTop rows,
	 * then the asker's own row if not among them: its rank, or -1 with damage 0 if it has none.
	 * Damage is capped at Integer.MAX_VALUE, as the game parses it as an int.
	 */
	private String rank(String user) {
		List<Map.Entry<String, Long>> rows = new ArrayList<>(_mDamage.entrySet());
		rows.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey())
				: Long.compare(b.getValue(), a.getValue()));
		StringBuilder sb = new StringBuilder("0");
		boolean listed = false;
		for (int i = 0; i < rows.size(); i++) {
			Map.Entry<String, Long> row = rows.get(i);
			boolean mine = row.getKey().equals(user);
			if (i < rankTop || mine) {
				sb.append('#').append(i + 1).append(',').append(row.getKey()).append(',')
						.append(Math.min(row.getValue(), Integer.MAX_VALUE));
				listed |= mine;
			}
		}
		if (user != null && !user.isEmpty() && !listed)
			sb.append("#-1,").append(user).append(",0");
		return sb.toString();
	}

	/** The game sends its parameters unencoded, so they are split as they are, not decoded. */
	private static Map<String, String> parseQuery(String query) {
		Map<String, String> map = new HashMap<>();
		if (query == null)
			return map;
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			map.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		return map;
	}

	/** Serves until the process is ended: java GameServer [port]; prints the base URL. */
	public static void main(String[] args) throws Exception {
		GameServer server = new GameServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(server.getBaseUrl());
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
		Thread.currentThread().join();
	}
}
