package com.pririzo.stub;

import com.pririzo.configuration.Configuration;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in of the maker's web services, on 127.0.0.1 at a free port: the version reply and the
 * server list (from stubs/data/web.properties, changed by the harness's `set`), the registration
 * service at the list's entries 3 to 5 (accounts shared with the core stand-in; the first
 * `emptyReplies` requests get an empty reply), and the APK
 * download. start() points Configuration's public URLs at it.
 */
public class WebStandIn {
	public static final String CONFIG_FILE = "stubs/data/web.properties";
	public static final Properties config = new Properties();
	private static HttpServer server;
	private static int port;

	public static synchronized void start() throws Exception {
		config.clear();
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(CONFIG_FILE), "UTF-8")) {
			config.load(in);
		}
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", WebStandIn::handle);
			server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
			server.start();
			port = server.getAddress().getPort();
		}
		Configuration.CheckUpdatePath = base() + "/APKversion.asp";
		Configuration.ipAddress = base() + "/APKaddress.asp";
	}

	public static String base() {
		return "http://127.0.0.1:" + port;
	}

	private static void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			if (path.endsWith("/APKversion.asp")) {
				reply(ex, "{\"appName\":\"" + config.getProperty("appName") + "\",\"apkName\":\"" + config.getProperty("apkName")
						+ "\",\"linkType\":\"" + config.getProperty("linkType") + "\",\"url\":\"" + base() + "/download"
						+ "\",\"verName\":\"" + config.getProperty("verName") + "\",\"lowestVerCode\":\"" + config.getProperty("lowestVerCode")
						+ "\",\"newestVerCode\":\"" + config.getProperty("newestVerCode") + "\",\"updateDes\":\"" + config.getProperty("updateDes") + "\"}");
			} else if (path.endsWith("/APKaddress.asp")) {
				StringBuilder sb = new StringBuilder("{\"version\":\"" + config.getProperty("verName") + "\",\"appName\":\"" + config.getProperty("appName") + "\",\"address\":[");
				int n = Integer.parseInt(config.getProperty("addresses"));
				for (int i = 0; i < n; i++) {
					sb.append(i > 0 ? "," : "").append("{\"ip\":\"127.0.0.1\",\"port\":\"").append(port).append("\"}");
				}
				reply(ex, sb.append("]}").toString());
			} else if (path.contains("/Registration/") && takeEmptyReply()) {
				reply(ex, "");
			} else if (path.endsWith("/Registration/RegistrationPhoneI")) {
				String name = q.get("logName");
				if (name == null || name.isEmpty() || Core.accounts.containsKey(name)) {
					reply(ex, "{\"res\":false,\"userId\":0,\"Msg\":\"用户名已存在\"}");
				} else {
					Core.Account a = Core.addAccount(name, q.get("Pwd").toLowerCase(), false);
					a.nickName = q.get("nickName");
					reply(ex, "{\"res\":true,\"userId\":" + a.userId + ",\"Msg\":\"注册成功\"}");
				}
			} else if (path.endsWith("/Registration/RegistrationTouristI")) {
				Core.Account a = Core.byId(Long.parseLong(q.get("userId")));
				String name = q.get("LogName");
				if (a == null || !a.visitor || name == null || name.isEmpty() || Core.accounts.containsKey(name)) {
					reply(ex, "{\"res\":false,\"Msg\":\"用户名已存在\"}");
				} else {
					Core.accounts.remove(a.name);
					a.name = name;
					a.md5Pwd = q.get("Npwd").toLowerCase();
					a.visitor = false;
					a.nickName = q.get("NickName");
					Core.accounts.put(name, a);
					reply(ex, "{\"res\":true,\"Msg\":\"账号完善成功\"}");
				}
			} else if (path.startsWith("/download/")) {
				download(ex);
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	/** Sends a file of config size in chunks, with a pause between them, so that a progress bar moves. */
	private static void download(HttpExchange ex) throws Exception {
		int size = Integer.parseInt(config.getProperty("apkSize"));
		int chunks = 20;
		ex.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
		ex.sendResponseHeaders(200, size);
		OutputStream out = ex.getResponseBody();
		byte[] buf = new byte[size / chunks];
		for (int i = 0; i < chunks; i++) {
			out.write(buf, 0, i < chunks - 1 ? buf.length : size - buf.length * (chunks - 1));
			out.flush();
			Thread.sleep(Long.parseLong(config.getProperty("apkChunkDelayMs")));
		}
	}

	/** Counts down emptyReplies: true while a registration request is to get an empty body, as from a busy server. */
	private static synchronized boolean takeEmptyReply() {
		int n = Integer.parseInt(config.getProperty("emptyReplies", "0"));
		config.setProperty("emptyReplies", "" + (n - 1));
		return n > 0;
	}

	private static void reply(HttpExchange ex, String body) throws Exception {
		byte[] b = body.getBytes("UTF-8");
		ex.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(200, b.length);
		ex.getResponseBody().write(b);
	}

	private static Map<String, String> query(String raw) throws Exception {
		Map<String, String> m = new HashMap<String, String>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			}
		}
		return m;
	}
}
