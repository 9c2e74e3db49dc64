/*
 * Stand-in for the app's own web service (RegisterService and FlowsService at AppConfig.baseUrl),
 * which cannot be had: a small working server on the JDK's com.sun.net.httpserver, listening on a
 * loopback port. It keeps users, beats, flows, votes, follows, comments and feed events in memory
 * (BoothData) and uploaded files in a temporary folder that it serves back under /media/. It also
 * answers, as a plain stand-in, the Twitter sign-in calls twitter4j makes (TwitterStandIn).
 *
 * Paths it adds to what the app's code shows: POST RS/login (Basic email:sha1hex(password)),
 * POST RS/facebookregister, POST RS/forgotpassword (header x-user-meta-useremail) and the feed,
 * GET FS/users/activity for the user named by the x-flow-meta-user header, and GET FS/users/UpandComing
 * (users with uploads, newest first).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import server.BoothData.Comment;
import server.BoothData.Event;
import server.BoothData.Media;
import server.BoothData.User;

public final class BoothServer implements HttpHandler {

	private static final String FS = "/flowsservice/flowsservice.svc/";
	private static final String RS = "/registerservice/register.svc/";

	private final HttpServer http;
	private final ExecutorService pool;
	private int stored;
	final File root;
	final BoothData data;
	final TwitterStandIn twitter;
	private String message;
	private volatile String unavailable;

	private BoothServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		root = Files.createTempDirectory("booth-server").toFile();
		for (String dir : new String[] { "beats", "flows", "images" })
			new File(root, "media/" + dir).mkdirs();
		data = new BoothData(baseUrl() + "/media/images/");
		twitter = new TwitterStandIn();
		pool = Executors.newCachedThreadPool(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "booth-server");
				t.setDaemon(true);
				return t;
			}
		});
		http.setExecutor(pool);
		http.createContext("/", this);
	}

	/** Starts a server on the given loopback port (0 = a free one). */
	public static BoothServer start(int port) throws IOException {
		BoothServer s = new BoothServer(port);
		s.http.start();
		return s;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** "http://127.0.0.1:port", the value for AppConfig.baseUrl. */
	public String baseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
		deleteAll(root);
	}

	private static void deleteAll(File f) {
		File[] children = f.listFiles();
		if (children != null) for (File c : children) deleteAll(c);
		f.delete();
	}

	// ---------------------------------------------------------------- seeding and inspection (tests)

	/** Adds a registered user; sha1hex is the password hash as the app sends it. */
	public synchronized void addUser(String name, String email, String sha1hex) {
		data.addUser(name, email, sha1hex, name);
	}

	/** Adds a beat owned by owner; returns its id. */
	public synchronized int addBeat(String owner, String title, byte[] mp3) throws IOException {
		return data.addMedia(false, owner, title, store("beats", "beat.mp3", mp3), 0).id;
	}

	/** Adds a flow recorded by owner over beat beatId; returns its id. */
	public synchronized int addFlow(String owner, int beatId, String title, byte[] mp3) throws IOException {
		return data.addMedia(true, owner, title, store("flows", "flow.mp3", mp3), beatId).id;
	}

	/** {likes, dislikes} of the beat ("beat") or flow ("flow") with this id. */
	public synchronized int[] votes(String type, int id) {
		Media m = media(type, id);
		return new int[] { m.count(1), m.count(-1) };
	}

	public synchronized boolean follows(String follower, String followed) {
		User u = data.user(follower);
		return u != null && u.following.contains(followed);
	}

	/** Texts of the comments on a beat or flow, oldest first. */
	public synchronized List<String> comments(String type, int id) {
		List<String> texts = new ArrayList<String>();
		for (Comment c : data.commentsOf(type, id)) texts.add(c.text);
		return texts;
	}

	/** Titles of the listed (active) beats or flows, newest first. */
	public synchronized List<String> titles(String type) {
		List<String> titles = new ArrayList<String>();
		for (Media m : BoothData.newest(data.active("flow".equals(type) ? data.flows : data.beats)))
			titles.add(m.title);
		return titles;
	}

	/** The user as the profile call shows it (UserName, DisplayName, Bio, ImageName, counts), or null. */
	public synchronized JSONObject profile(String name) throws JSONException {
		User u = data.user(name);
		return u == null ? null : data.profileJson(u, null);
	}

	/**
	 * While set, requests whose path starts with this prefix (such as "/FlowsService/") are answered
	 * 503 ("Service unavailable"), as when that part of the service is down; null: all answer again.
	 */
	public void setUnavailable(String pathPrefix) {
		unavailable = pathPrefix;
	}

	/** Sets the popup message that the home screen fetches (users/message); null: none. */
	public synchronized void setMessage(String text) {
		message = text;
	}

	/** The Twitter account that the stand-in's authenticate page signs in (default "boothtweeter"). */
	public synchronized void signInToTwitterAs(String screenName) {
		twitter.signedIn = screenName;
	}

	/**
	 * Points twitter4j at this server's Twitter stand-in (http): sets the twitter4j.* URL system
	 * properties and twitter4j.configurationFactory, so that each new TwitterFactory() reads them.
	 */
	public static void configureTwitter4j(BoothServer server) {
		String t = server.baseUrl() + "/twitter/";
		System.setProperty("twitter4j.http.useSSL", "false");
		System.setProperty("twitter4j.restBaseURL", t + "1.1/");
		System.setProperty("twitter4j.oauth.requestTokenURL", t + "oauth/request_token");
		System.setProperty("twitter4j.oauth.authorizationURL", t + "oauth/authorize");
		System.setProperty("twitter4j.oauth.accessTokenURL", t + "oauth/access_token");
		System.setProperty("twitter4j.oauth.authenticationURL", t + "oauth/authenticate");
		System.setProperty("twitter4j.configurationFactory", TwitterConfig.class.getName());
	}

	private Media media(String type, int id) {
		return ("flow".equalsIgnoreCase(type) ? data.flows : data.beats).get(id);
	}

	// ---------------------------------------------------------------- dispatch

	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			String lower = path.toLowerCase();
			String down = unavailable;
			if (down != null && lower.startsWith(down.toLowerCase())) send(ex, 503, "text/plain", "Service unavailable");
			else if (lower.startsWith("/media/")) media(ex, path);
			else synchronized (this) {
				if (lower.startsWith(FS)) flows(ex, split(path.substring(FS.length())));
				else if (lower.startsWith(RS)) register(ex, lower.substring(RS.length()));
				else if (lower.startsWith("/twitter/")) twitter.handle(ex, path.substring("/twitter/".length()));
				else send(ex, 404, null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, null, null);
		} finally {
			ex.close();
		}
	}

	private static String[] split(String rest) throws IOException {
		String[] parts = rest.split("/");
		for (int i = 0; i < parts.length; i++) parts[i] = URLDecoder.decode(parts[i], "UTF-8");
		return parts;
	}

	private static boolean is(String[] p, String... route) {
		if (p.length != route.length) return false;
		for (int i = 0; i < route.length; i++)
			if (!route[i].equals("*") && !route[i].equalsIgnoreCase(p[i])) return false;
		return true;
	}

	// ---------------------------------------------------------------- RegisterService

	private void register(HttpExchange ex, String op) throws Exception {
		String email = b64(ex, "x-user-meta-useremail");
		String name = b64(ex, "x-user-meta-username");
		String pass = b64(ex, "x-flow-meta-password");
		String display = b64(ex, "x-user-meta-displayname");
		if (op.equals("login")) {
			User u = basicUser(ex);
			if (u == null) {
				send(ex, 401, null, null, "RegisterStatus", "Invalid");
			} else {
				send(ex, 200, null, null, "RegisterStatus", "Succeeded", "Uploads", "" + data.uploads(u),
						"UserName", u.name);
			}
		} else if (op.equals("forgotpassword")) {
			if (email != null && data.userByEmail(email) != null) send(ex, 200, null, null, "RegisterStatus", "Succeeded");
			else send(ex, 404, null, null, "RegisterStatus", "Account not found");
		} else if (op.equals("register") || op.equals("registernopic")) {
			String status;
			if (empty(email) || empty(name) || empty(pass)) status = "Missing email, user name or password";
			else if (data.user(name) != null) status = "Username already taken";
			else if (data.userByEmail(email) != null) status = "Email address already registered";
			else {
				User u = data.addUser(name, email, pass, display);
				String image = b64(ex, "x-user-meta-imagename");
				if (op.equals("register") && !empty(image)) u.image = store("images", name + "_" + image, body(ex));
				status = "valid";
			}
			send(ex, status.equals("valid") ? 200 : 409, null, null, "RegisterStatus", status);
		} else if (op.equals("twitterregister") || op.equals("facebookregister")) {
			String kind = op.startsWith("twitter") ? "Twitter" : "Facebook";
			User u = data.user(name);
			String status;
			if (empty(email) || empty(name) || empty(pass)) status = "Missing email, user name or password";
			else if (u != null) status = kind + " Username Exist";
			else if (data.userByEmail(email) != null) status = "Email address already registered";
			else {
				u = data.addUser(name, email, pass, display);
				String image = b64(ex, "x-user-meta-" + kind.toLowerCase() + "image");
				u.image = image == null ? "" : image;
				status = "Succeeded";
			}
			send(ex, 200, null, null, "RegisterStatus", status, "Uploads", "" + (u == null ? 0 : data.uploads(u)));
		} else {
			send(ex, 404, null, null);
		}
	}

	// ---------------------------------------------------------------- FlowsService

	private void flows(HttpExchange ex, String[] p) throws Exception {
		String query = ex.getRequestURI().getRawQuery();
		User caller = basicUser(ex);
		boolean post = ex.getRequestMethod().equalsIgnoreCase("POST");

		// beats
		if (is(p, "beats") && param(query, "id") != null) {
			Media b = data.beats.get(toInt(param(query, "id")));
			if (b == null) send(ex, 404, "application/json", "{}");
			else json(ex, data.beatJson(b));
		} else if (is(p, "beats")) {
			beats(ex, BoothData.top(data.active(data.beats)), 0, 51);
		} else if (is(p, "beats", "NewestBeats")) {
			beats(ex, BoothData.newest(data.active(data.beats)), 0, 100);
		} else if (is(p, "beats", "recordRandom")) {
			List<Media> list = data.active(data.beats);
			Collections.shuffle(list);
			beats(ex, list, 0, 25);
		} else if (is(p, "beats", "search")) {
			String q = param(query, "beat").toLowerCase();
			List<Media> list = new ArrayList<Media>();
			for (Media b : BoothData.newest(data.active(data.beats)))
				if (b.title.toLowerCase().contains(q)) list.add(b);
			beats(ex, list, 0, Integer.MAX_VALUE);
		} else if (is(p, "beats", "*", "*") && !post) {
			beats(ex, BoothData.top(data.active(data.beats)), toInt(p[1]), toInt(p[2]) + 1);
		} else if (is(p, "beatsbyuser")) {
			beats(ex, BoothData.newest(data.owned(data.beats, param(query, "username"))), 0, Integer.MAX_VALUE);
		} else if (is(p, "beats", "deactivatebeat")) {
			deactivate(ex, data.beats.get(toInt(b64(ex, "x-flow-meta-beatID"))));

		// flows
		} else if (is(p, "flows", "NewestFlows")) {
			flows(ex, BoothData.newest(data.active(data.flows)), 0, 100);
		} else if (is(p, "flows", "TopFlows")) {
			// the first 51 (0..50): the app's endless list goes on from /flows/51/76
			flows(ex, BoothData.top(data.active(data.flows)), 0, 51);
		} else if (is(p, "flows", "deactivateflow")) {
			deactivate(ex, data.flows.get(toInt(b64(ex, "x-flow-meta-flowID"))));
		} else if (is(p, "flows", "*", "*")) {
			flows(ex, BoothData.top(data.active(data.flows)), toInt(p[1]), toInt(p[2]) + 1);
		} else if (is(p, "flowsbyuser")) {
			flows(ex, BoothData.newest(data.owned(data.flows, param(query, "username"))), 0, Integer.MAX_VALUE);

		// uploads
		} else if (is(p, "UploadBeat", "*") || is(p, "UploadFlow", "*")) {
			User u = basicUser(ex);
			if (u == null) { send(ex, 401, null, null); return; }
			boolean flow = p[0].equalsIgnoreCase("UploadFlow");
			String file = store(flow ? "flows" : "beats", p[1], body(ex));
			if (flow) {
				Media f = data.addMedia(true, u.name, b64(ex, "x-flow-meta-flowTitle"), file,
						toInt(b64(ex, "x-flow-meta-beatID")));
				f.duration = b64(ex, "x-flow-meta-duration");
				f.padding = b64(ex, "x-flow-meta-padding");
			} else {
				data.addMedia(false, u.name, b64(ex, "x-flow-meta-beatTitle"), file, 0);
			}
			send(ex, 200, null, null);

		// votes
		} else if (is(p, "BeatLike") || is(p, "BeatLike", "*") || is(p, "FlowLike") || is(p, "FlowLike", "*")) {
			boolean flow = p[0].equalsIgnoreCase("FlowLike");
			Media m = (flow ? data.flows : data.beats).get(toInt(b64(ex, flow ? "x-flow-meta-flowID" : "x-flow-meta-beatID")));
			if (caller == null || m == null) { send(ex, caller == null ? 401 : 404, null, null); return; }
			if (p.length == 2) {
				if (!p[1].equalsIgnoreCase("Like") && !p[1].equalsIgnoreCase("Dislike")) { send(ex, 404, null, null); return; }
				data.vote(m, caller, p[1].equalsIgnoreCase("Like") ? 1 : -1);
				send(ex, 200, null, null);
			} else {
				Integer v = m.votes.get(caller.name);
				json(ex, new JSONObject().put("Like", v != null && v == 1 ? 1 : 0).put("DisLike", v != null && v == -1 ? 1 : 0));
			}

		// users
		} else if (is(p, "users", "Top100MCs") || is(p, "users", "Top100Producers")) {
			// the first page the top lists show: ranks 0 to 50 (they page on from 51)
			users(ex, data.ranked(p[1].equalsIgnoreCase("Top100MCs")), 0, 51);
		} else if (is(p, "users", "UpandComing")) {
			users(ex, data.upcoming(), 0, 51);
		} else if (is(p, "users", "topmcrange", "*", "*") || is(p, "users", "topprodrange", "*", "*")) {
			users(ex, data.ranked(p[1].equalsIgnoreCase("topmcrange")), toInt(p[2]), toInt(p[3]) + 1);
		} else if (is(p, "users", "search")) {
			String q = param(query, "user").toLowerCase();
			JSONArray a = new JSONArray();
			for (User u : data.users.values())
				if (u.name.toLowerCase().contains(q) || u.display.toLowerCase().contains(q)) a.put(data.searchJson(u));
			json(ex, a);
		} else if (is(p, "users", "message")) {
			if (message == null) send(ex, 404, "application/json", "{}");
			else json(ex, new JSONObject().put("Message", message));
		} else if (is(p, "users", "activity")) {
			User viewer = data.user(b64(ex, "x-flow-meta-user"));
			JSONArray a = new JSONArray();
			if (viewer != null) for (Event e : data.feed(viewer)) a.put(data.eventJson(e));
			json(ex, a);
		} else if (is(p, "users", "update")) {
			User u = data.user(b64(ex, "x-flow-meta-user"));
			if (u == null || !u.pass.equals(b64(ex, "x-auth"))) { send(ex, 401, null, null); return; }
			String newName = b64(ex, "x-flow-meta-newName");
			String display = b64(ex, "x-flow-meta-displayName");
			if (!empty(newName)) u.display = newName;
			else if (!empty(display)) u.display = display;
			String bio = b64(ex, "x-flow-meta-bio");
			if (bio != null) u.bio = bio;
			byte[] image = body(ex);
			String imageName = b64(ex, "x-flow-meta-imageName");
			if (image.length > 0)
				u.image = store("images", u.name + "_" + (empty(imageName) ? "image.jpg" : new File(imageName).getName()), image);
			send(ex, 200, null, null);
		} else if (is(p, "users", "*", "*")) {
			User u = data.user(p[2]);
			if (u == null) send(ex, 404, "application/json", "{}");
			else json(ex, data.profileJson(u, data.user(p[1])));
		} else if (is(p, "Followers") || is(p, "Following")) {
			User u = data.user(param(query, "username"));
			JSONArray a = new JSONArray();
			if (u != null) {
				for (User o : data.users.values())
					if (p[0].equalsIgnoreCase("Followers") ? o.following.contains(u.name) : u.following.contains(o.name))
						a.put(data.followJson(o));
			}
			json(ex, a);
		} else if (is(p, "Follow")) {
			User followed = data.user(b64(ex, "x-flow-meta-following"));
			if (caller == null || followed == null) { send(ex, caller == null ? 401 : 404, null, null); return; }
			data.toggleFollow(caller, followed);
			send(ex, 200, null, null);

		// comments
		} else if (is(p, "comments", "get")) {
			JSONArray a = new JSONArray();
			for (Comment c : data.commentsOf(b64(ex, "x-flow-meta-commentmediatype"), toInt(b64(ex, "x-flow-meta-mediaID"))))
				a.put(data.commentJson(c));
			json(ex, a);
		} else if (is(p, "submit", "comment")) {
			User u = data.user(b64(ex, "x-flow-meta-user"));
			Media m = media(b64(ex, "x-flow-meta-commentmediatype"), toInt(b64(ex, "x-flow-meta-mediaID")));
			String text = b64(ex, "x-flow-meta-comment");
			if (u == null || m == null || empty(text)) { send(ex, u == null ? 401 : 400, null, null); return; }
			data.comment(m, u, text);
			send(ex, 200, null, null);
		} else {
			send(ex, 404, null, null);
		}
	}

	private void beats(HttpExchange ex, List<Media> list, int from, int to) throws Exception {
		JSONArray a = new JSONArray();
		for (int i = Math.max(from, 0); i < Math.min(to, list.size()); i++) a.put(data.beatJson(list.get(i)));
		json(ex, a);
	}

	private void flows(HttpExchange ex, List<Media> list, int from, int to) throws Exception {
		JSONArray a = new JSONArray();
		for (int i = Math.max(from, 0); i < Math.min(to, list.size()); i++) a.put(data.flowJson(list.get(i)));
		json(ex, a);
	}

	private void users(HttpExchange ex, List<User> list, int from, int to) throws Exception {
		JSONArray a = new JSONArray();
		for (int i = Math.max(from, 0); i < Math.min(to, list.size()); i++) a.put(data.statsJson(list.get(i)));
		json(ex, a);
	}

	/** Deactivation is allowed only to the owner, named by x-flow-meta-user and checked by x-auth. */
	private void deactivate(HttpExchange ex, Media m) throws IOException {
		User u = data.user(b64(ex, "x-flow-meta-user"));
		if (m == null) send(ex, 404, null, null);
		else if (u == null || !u.pass.equals(b64(ex, "x-auth")) || !m.owner.equals(u.name)) send(ex, 403, null, null);
		else {
			m.active = false;
			send(ex, 200, null, null);
		}
	}

	// ---------------------------------------------------------------- media

	/** Saves bytes under media/<dir>/ and returns the stored file name. */
	String store(String dir, String name, byte[] bytes) throws IOException {
		name = new File(name.replace('\\', '/')).getName().replaceAll("[^A-Za-z0-9._-]", "_");
		String base = name;
		File f = new File(root, "media/" + dir + "/" + name);
		while (f.exists()) f = new File(f.getParentFile(), name = (++stored) + "_" + base);
		FileOutputStream out = new FileOutputStream(f);
		try {
			out.write(bytes);
		} finally {
			out.close();
		}
		return name;
	}

	private void media(HttpExchange ex, String path) throws IOException {
		File f = new File(root, URLDecoder.decode(path, "UTF-8").substring(1));
		if (path.contains("..") || !f.isFile()) { send(ex, 404, null, null); return; }
		String type = path.endsWith(".mp3") ? "audio/mpeg" : path.endsWith(".png") ? "image/png" : "image/jpeg";
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, f.length());
		InputStream in = new FileInputStream(f);
		try {
			copy(in, ex.getResponseBody());
		} finally {
			in.close();
		}
	}

	// ---------------------------------------------------------------- helpers

	/** The user named by Basic email:passwordhash, or null. */
	User basicUser(HttpExchange ex) {
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		if (auth == null || !auth.startsWith("Basic ")) return null;
		String cred = new String(Base64.getDecoder().decode(auth.substring(6).trim()), java.nio.charset.StandardCharsets.UTF_8);
		int colon = cred.indexOf(':');
		return colon < 0 ? null : data.login(cred.substring(0, colon), cred.substring(colon + 1));
	}

	/** A Base64 x-… header, decoded; null when absent. */
	static String b64(HttpExchange ex, String header) {
		String v = ex.getRequestHeaders().getFirst(header);
		if (v == null) return null;
		try {
			return new String(Base64.getDecoder().decode(v.trim()), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	static String param(String query, String name) throws IOException {
		if (query != null)
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).equalsIgnoreCase(name))
					return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			}
		return name.equals("id") ? null : "";
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	private static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}

	static byte[] body(HttpExchange ex) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		copy(ex.getRequestBody(), out);
		return out.toByteArray();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
	}

	private static void json(HttpExchange ex, Object json) throws IOException {
		send(ex, 200, "application/json; charset=utf-8", json.toString());
	}

	/** Sends a status, optional body and header name/value pairs. */
	static void send(HttpExchange ex, int code, String type, String body, String... headers) throws IOException {
		for (int i = 0; i + 1 < headers.length; i += 2) ex.getResponseHeaders().set(headers[i], headers[i + 1]);
		byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
		if (type != null) ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) ex.getResponseBody().write(bytes);
	}
}
