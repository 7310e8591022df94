/* Part of the stand-in backend server for the app (stubs/server): see StubServer. */
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (all the *.example hosts): HTTP on 127.0.0.1:80, HTTPS on :443
 * with the self-signed key in stubs/stub-keystore.jks, socket.io 0.9 on :8100. The path decides
 * the answer, the host does not. State lives in memory (Store), seeded from stubs/server/seed.json.
 * Endpoints are entries of one table keyed by path (see Api); a picture URL with any size suffix
 * answers a generated placeholder PNG.
 * Run from the project root: java -cp <test class path> stubserver.StubServer [seed file]
 */
public class StubServer {

	/** One endpoint: computes the answer from the state and the request. */
	public interface Handler {
		Object handle(Request request) throws Exception;
	}

	/** A request: path, method and the query and form parameters together. */
	public static class Request {
		public String method;
		public String path;
		public Map<String, String> params = new HashMap<String, String>();
		/** The Host header, the raw body and its Content-Type (a multipart body is read by Multipart). */
		public String host;
		public byte[] body;
		public String contentType;

		public String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value.trim();
		}

		public int getInt(String name, int fallback) {
			try {
				return Integer.parseInt(get(name));
			} catch (NumberFormatException e) {
				return fallback;
			}
		}
	}

	/** An answer that is not the JSON envelope: raw bytes with their content type. */
	public static class Raw {
		final String contentType;
		final byte[] body;

		public Raw(String contentType, byte[] body) {
			this.contentType = contentType;
			this.body = body;
		}
	}

	public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final Pattern PICTURE = Pattern.compile("\\.(jpg|jpeg|png|gif|webp)(\\.|/|$)", Pattern.CASE_INSENSITIVE);
	private static final Pattern SIZE = Pattern.compile("(\\d+)x(\\d+)");

	/** The handler table: path (e.g. "/app/login") to endpoint. A key ending in "/" also takes the paths below it. */
	public static final Map<String, Handler> HANDLERS = new HashMap<String, Handler>();
	public static Store store;
	/** socket.io 0.9 server on 8100; the auction endpoints add their listeners to it. */
	public static SocketIOServer socket;

	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		store = new Store(args.length > 0 ? args[0] : "stubs/server/seed.json");
		Api.register(HANDLERS, store);
		OrderApi.register(HANDLERS, store);
		CartApi.register(HANDLERS, store);
		HomeApi.register(HANDLERS, store);
		SpecialApi.register(HANDLERS, store);
		ArtApi.register(HANDLERS, store);
		ArticleApi.register(HANDLERS, store);
		AccountApi.register(HANDLERS, store);
		AuctionApi.register(HANDLERS, store);

		HttpHandler dispatcher = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				dispatch(exchange);
			}
		};
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		http.createContext("/", dispatcher);
		http.setExecutor(Executors.newFixedThreadPool(8));

		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext("stubs/stub-keystore.jks", "changeit")));
		https.createContext("/", dispatcher);
		https.setExecutor(Executors.newFixedThreadPool(4));

		Configuration config = new Configuration();
		config.setHostname("127.0.0.1");
		config.setPort(8100);
		// a run right after another binds 8100 while the last run's closed sockets still wait on it
		config.getSocketConfig().setReuseAddress(true);
		socket = new SocketIOServer(config);
		AuctionApi.listen(socket, store);

		http.start();
		https.start();
		socket.start();
		System.out.println("stub server: http :80, https :443, socket.io :8100");
	}

	private static SSLContext sslContext(String file, String password) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("JKS");
		InputStream in = new FileInputStream(file);
		try {
			keyStore.load(in, password.toCharArray());
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	static void dispatch(HttpExchange exchange) {
		try {
			Request request = new Request();
			request.method = exchange.getRequestMethod();
			// "//wechat/..." and "/app/x/" are the same paths as "/wechat/..." and "/app/x"
			request.path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
			if (request.path.length() > 1 && request.path.endsWith("/")) {
				request.path = request.path.substring(0, request.path.length() - 1);
			}
			parseParams(exchange.getRequestURI().getRawQuery(), request.params);
			byte[] body = request.body = readAll(exchange.getRequestBody());
			String type = request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			request.host = exchange.getRequestHeaders().getFirst("Host");
			if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
				parseParams(new String(body, "UTF-8"), request.params);
			}
			Object answer;
			Handler handler = find(request.path);
			if (handler != null) {
				answer = handler.handle(request);
			} else if (PICTURE.matcher(request.path).find() || request.path.startsWith("/img/")) {
				answer = picture(request.path + "?" + exchange.getRequestURI().getRawQuery());
			} else {
				answer = null;
			}
			System.out.println("stub server: " + request.method + " " + exchange.getRequestURI() + " " + request.params);
			if (answer == null) {
				send(exchange, 404, "text/plain;charset=UTF-8", ("no such path: " + request.path).getBytes("UTF-8"));
			} else if (answer instanceof Raw) {
				send(exchange, 200, ((Raw) answer).contentType, ((Raw) answer).body);
			} else {
				send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson((JsonElement) answer).getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(exchange, 500, "application/json;charset=UTF-8",
						GSON.toJson(error(1, "服务器错误")).getBytes("UTF-8"));
			} catch (Exception ignored) {
				exchange.close();
			}
		}
	}

	private static Handler find(String path) {
		Handler handler = HANDLERS.get(path);
		for (String prefix = path; handler == null && prefix.lastIndexOf('/') > 0; ) {
			prefix = prefix.substring(0, prefix.lastIndexOf('/'));
			handler = HANDLERS.get(prefix + "/");
		}
		return handler;
	}

	private static void parseParams(String text, Map<String, String> params) throws Exception {
		if (text == null) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (pair.length() == 0) {
				continue;
			}
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws Exception {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** A placeholder picture, its size from a "WxH" suffix (100x100 without one), its colour from the path. */
	static Raw picture(String url) throws Exception {
		int width = 100, height = 100;
		Matcher size = SIZE.matcher(url);
		if (size.find()) {
			width = Math.max(1, Math.min(800, Integer.parseInt(size.group(1))));
			height = Math.max(1, Math.min(800, Integer.parseInt(size.group(2))));
		}
		int hash = url.replaceAll("[.?].*$", "").hashCode();
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((hash & 0xff) / 255f, 0.35f, 0.85f);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return new Raw("image/png", out.toByteArray());
	}

	public static String format(Date date) {
		return new SimpleDateFormat(DATE_PATTERN).format(date);
	}

	/** The envelope every endpoint answers with. */
	public static JsonObject envelope(int status, String error, int total, JsonElement data) {
		JsonObject answer = new JsonObject();
		answer.addProperty("Status", status);
		answer.addProperty("error", error);
		answer.addProperty("total", total);
		answer.addProperty("time", format(new Date()));
		answer.add("data", data);
		return answer;
	}

	public static JsonObject ok(JsonElement data) {
		return envelope(0, "", data.isJsonArray() ? data.getAsJsonArray().size() : 1, data);
	}

	public static JsonObject error(int status, String message) {
		return envelope(status, message, 0, new com.google.gson.JsonPrimitive(""));
	}
}
