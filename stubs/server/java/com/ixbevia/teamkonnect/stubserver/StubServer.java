package com.ixbevia.teamkonnect.stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's web service ("<site URL>/api/Services/ProspectorService.svc/<Name>"),
 * which can't be had: a small HTTP server on loopback answering each endpoint the app calls in
 * the shape its callers parse, from records kept in memory (see Store and Endpoints).
 *
 * Start: java -cp <classes>:<org.json> com.ixbevia.teamkonnect.stubserver.StubServer <port>
 * [name=value ...]; tests call StubServer.start(), which binds a free loopback port and returns
 * the base URL to type as the login form's site URL. Settings are system properties (or
 * name=value arguments to main):
 * <ul>
 * <li>stubserver.seed: a seed file to load instead of stubserver-seed.json on the class path</li>
 * <li>stubserver.azurite.port (10000), stubserver.azurite.account, stubserver.azurite.key:
 * the Azurite account GetAzureStorageDetails hands out (Azurite's default dev account)</li>
 * <li>stubserver.smtp.host, stubserver.smtp.port: the crash-report mail server
 * GetBugReportSettings hands out (else the seed's)</li>
 * <li>stubserver.key.login, .password, .profile, .storage, .mail: the Crypto key of each
 * exchange, as the app's callers name it; stubserver.key sets all five</li>
 * <li>stubserver.crypto.transformation (AES/ECB/PKCS5Padding)</li>
 * </ul>
 */
public final class StubServer {

	static final String PATH = "/api/Services/ProspectorService.svc/";

	private final HttpServer http;
	private final ExecutorService pool;
	final Endpoints endpoints;

	private StubServer(HttpServer http, Endpoints endpoints) {
		this.http = http;
		this.endpoints = endpoints;
		this.pool = Executors.newCachedThreadPool();
		http.createContext("/", this::serve);
		http.createContext(Endpoints.PREVIEW, this::preview);
		http.createContext("/maps/api/directions/xml", this::directions);
		http.setExecutor(pool);
	}

	/** Starts a server on the given loopback port (0: a free one). */
	public static StubServer start(int port) throws Exception {
		InputStream seed;
		String seedFile = System.getProperty("stubserver.seed");
		if (seedFile != null)
			seed = new java.io.FileInputStream(seedFile);
		else
			seed = StubServer.class.getResourceAsStream("/stubserver-seed.json");
		if (seed == null)
			throw new IOException("stubserver-seed.json is not on the class path");
		Store store;
		try (InputStream in = seed) {
			store = new Store(in);
		}
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		StubServer s = new StubServer(http, new Endpoints(store));
		http.start();
		return s;
	}

	/** For tests: starts a server on a free loopback port and returns its base URL. */
	public static String start() throws Exception {
		return start(0).baseUrl();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: StubServer <port> [setting=value ...]");
			System.exit(2);
		}
		for (String a : Arrays.copyOfRange(args, 1, args.length)) {
			int eq = a.indexOf('=');
			if (eq > 0)
				System.setProperty(a.substring(0, eq), a.substring(eq + 1));
		}
		StubServer s = start(Integer.parseInt(args[0]));
		System.out.println("stubserver: site URL " + s.baseUrl());
	}

	/** One call: endpoint name, the rest of the path, query pairs (any case of name) and body. */
	static final class Req {
		final String name;
		final String[] rest;
		final Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		final String body;
		/** The site URL the app called ("http://<Host header>"), for URLs handed back on this server. */
		String site = "";

		Req(String name, String[] rest, String query, String body) {
			this.name = name;
			this.rest = rest;
			this.body = body;
			if (query != null)
				for (String pair : query.split("&")) {
					if (pair.isEmpty())
						continue;
					int eq = pair.indexOf('=');
					String k = eq < 0 ? pair : pair.substring(0, eq);
					String v = eq < 0 ? "" : pair.substring(eq + 1);
					q.putIfAbsent(decode(k), decode(v));
				}
		}

		/** The first of the named parameters that was sent, else "". */
		String p(String... names) {
			for (String n : names) {
				String v = q.get(n);
				if (v != null)
					return v.trim();
			}
			return "";
		}

		/** Uri.Builder encodes a space as %20, so a '+' here is a plus (Base64 text). */
		private static String decode(String s) {
			return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		int at = path.indexOf(PATH);
		int code = 200;
		byte[] out;
		String name = "";
		try {
			if (at < 0)
				throw new NotFound();
			String[] parts = Arrays.stream(path.substring(at + PATH.length()).split("/")).filter(p -> !p.isEmpty())
					.toArray(String[]::new);
			if (parts.length == 0)
				throw new NotFound();
			name = parts[0];
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Req req = new Req(name, Arrays.copyOfRange(parts, 1, parts.length), ex.getRequestURI().getRawQuery(), body);
			req.site = "http://" + ex.getRequestHeaders().getFirst("Host");
			Object reply;
			// One call at a time: the handlers share the stored records (plain JSONObjects).
			synchronized (endpoints) {
				reply = endpoints.call(req);
			}
			if (reply == null)
				throw new NotFound();
			if (reply instanceof byte[]) {
				out = (byte[]) reply;
				ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
			} else {
				out = reply.toString().getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			}
		} catch (NotFound e) {
			code = 404;
			out = "Endpoint not found.".getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			code = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			e.printStackTrace();
		}
		System.out.println("stubserver: " + ex.getRequestMethod() + " " + name + " -> " + code);
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** A project document's preview page (the document library's preview the app shows). */
	private void preview(HttpExchange ex) throws IOException {
		String page;
		synchronized (endpoints) {
			page = endpoints.preview(ex.getRequestURI().getPath());
		}
		int code = page == null ? 404 : 200;
		byte[] out = (page == null ? "Document not found." : page).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		System.out.println("stubserver: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + code);
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** The route service that GMapV2Direction.DIRECTIONS_BASE_URL points at (see Directions). */
	private void directions(HttpExchange ex) throws IOException {
		byte[] out = Directions.route(new Req("directions", new String[0], ex.getRequestURI().getRawQuery(), "").q)
				.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
		System.out.println("stubserver: " + ex.getRequestMethod() + " directions -> 200");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	static final class NotFound extends Exception {
	}
}
