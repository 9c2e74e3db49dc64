/*
 * Stand-in for the app's own web service (not the real service): the data it holds, in memory.
 * Users, beats, flows, votes, follows, comments and feed events, with the rules that the service
 * applies to them (one vote per user per item, Follow as a toggle, rankings by likes) and the JSON
 * shapes the app reads. BoothServer serves it over HTTP; every method is called under its lock.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

final class BoothData {

	static final class User {
		int id;
		String name, email, pass, display, bio = "", image = "";
		final Set<String> following = new LinkedHashSet<String>();
	}

	/** A beat (flow == false) or a flow (flow == true). */
	static final class Media {
		int id, beatId;
		boolean flow, active = true;
		String owner, title, file;
		String duration = "", padding = "";
		/** user name -> 1 (like) or -1 (dislike) */
		final Map<String, Integer> votes = new HashMap<String, Integer>();

		int count(int kind) {
			int n = 0;
			for (int v : votes.values()) if (v == kind) n++;
			return n;
		}
	}

	static final class Comment {
		String user, text;
		long date;
	}

	static final class Event {
		long seq, date;
		String actor, type, beatName = "", flowName = "";
	}

	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<Integer, Media> beats = new LinkedHashMap<Integer, Media>();
	final Map<Integer, Media> flows = new LinkedHashMap<Integer, Media>();
	/** "beat:12" / "flow:3" -> comments, oldest first */
	final Map<String, List<Comment>> comments = new HashMap<String, List<Comment>>();
	final List<Event> events = new ArrayList<Event>();
	private int nextUser = 1, nextMedia = 1;
	private long nextSeq = 1;
	/** Base of the absolute image URLs, "http://127.0.0.1:port/media/images/". */
	final String imageBase;

	BoothData(String imageBase) {
		this.imageBase = imageBase;
	}

	// ---------------------------------------------------------------- users

	User addUser(String name, String email, String pass, String display) {
		User u = new User();
		u.id = nextUser++;
		u.name = name;
		u.email = email;
		u.pass = pass;
		u.display = display == null || display.length() == 0 ? name : display;
		users.put(name, u);
		return u;
	}

	User user(String name) {
		return name == null ? null : users.get(name);
	}

	User userByEmail(String email) {
		for (User u : users.values())
			if (u.email.equalsIgnoreCase(email)) return u;
		return null;
	}

	/** The user whose email (or Twitter token) and password hash match, or null. */
	User login(String email, String pass) {
		User u = email == null ? null : userByEmail(email);
		return u != null && u.pass.equals(pass) ? u : null;
	}

	String imageUrl(User u) {
		if (u == null || u.image.length() == 0) return "";
		return u.image.startsWith("http") ? u.image : imageBase + u.image;
	}

	/** Toggles follower -> followed; true when it now follows. */
	boolean toggleFollow(User follower, User followed) {
		if (follower.following.remove(followed.name)) return false;
		follower.following.add(followed.name);
		event(follower.name, "started following", followed.display, "");
		return true;
	}

	int followersCount(User u) {
		int n = 0;
		for (User o : users.values()) if (o.following.contains(u.name)) n++;
		return n;
	}

	int uploads(User u) {
		return owned(beats, u.name).size() + owned(flows, u.name).size();
	}

	// ---------------------------------------------------------------- beats and flows

	Media addMedia(boolean flow, String owner, String title, String file, int beatId) {
		Media m = new Media();
		m.id = nextMedia++;
		m.flow = flow;
		m.owner = owner;
		m.title = title;
		m.file = file;
		m.beatId = beatId;
		(flow ? flows : beats).put(m.id, m);
		Media beat = beats.get(beatId);
		event(owner, flow ? "uploaded the flow" : "uploaded the beat", flow ? (beat == null ? "" : beat.title) : title,
				flow ? title : "");
		return m;
	}

	List<Media> active(Map<Integer, Media> all) {
		List<Media> list = new ArrayList<Media>();
		for (Media m : all.values()) if (m.active) list.add(m);
		return list;
	}

	List<Media> owned(Map<Integer, Media> all, String owner) {
		List<Media> list = new ArrayList<Media>();
		for (Media m : active(all)) if (m.owner.equals(owner)) list.add(m);
		return list;
	}

	static List<Media> newest(List<Media> list) {
		Collections.sort(list, new Comparator<Media>() {
			public int compare(Media a, Media b) { return b.id - a.id; }
		});
		return list;
	}

	/** Most liked first, then newest. */
	static List<Media> top(List<Media> list) {
		newest(list);
		Collections.sort(list, new Comparator<Media>() {
			public int compare(Media a, Media b) { return b.count(1) - a.count(1); }
		});
		return list;
	}

	/** Sets the user's vote (1 like, -1 dislike); the same vote again leaves it as it is. */
	void vote(Media m, User u, int kind) {
		Integer old = m.votes.put(u.name, kind);
		if (old == null || old != kind)
			event(u.name, (kind == 1 ? "liked the " : "disliked the ") + (m.flow ? "flow" : "beat"),
					m.flow ? "" : m.title, m.flow ? m.title : "");
	}

	void comment(Media m, User u, String text) {
		Comment c = new Comment();
		c.user = u.name;
		c.text = text;
		c.date = new Date().getTime();
		commentsOf(m.flow ? "flow" : "beat", m.id).add(c);
		event(u.name, m.flow ? "commented on the flow" : "commented on the beat", m.flow ? "" : m.title, m.flow ? m.title : "");
	}

	List<Comment> commentsOf(String type, int id) {
		String key = type.toLowerCase() + ":" + id;
		List<Comment> list = comments.get(key);
		if (list == null) comments.put(key, list = new ArrayList<Comment>());
		return list;
	}

	// ---------------------------------------------------------------- feed

	private void event(String actor, String type, String beatName, String flowName) {
		Event e = new Event();
		e.seq = nextSeq++;
		e.date = new Date().getTime();
		e.actor = actor;
		e.type = type;
		e.beatName = beatName;
		e.flowName = flowName;
		events.add(e);
	}

	/** Events of the users that viewer follows, newest first. */
	List<Event> feed(User viewer) {
		List<Event> list = new ArrayList<Event>();
		for (int i = events.size() - 1; i >= 0; i--)
			if (viewer.following.contains(events.get(i).actor)) list.add(events.get(i));
		return list;
	}

	// ---------------------------------------------------------------- rankings

	/** Users with at least one flow (MCs) or beat (producers), most liked first. */
	List<User> ranked(final boolean mcs) {
		List<User> list = new ArrayList<User>();
		for (User u : users.values())
			if (!owned(mcs ? flows : beats, u.name).isEmpty()) list.add(u);
		Collections.sort(list, new Comparator<User>() {
			public int compare(User a, User b) { return likes(b, mcs, 1) - likes(a, mcs, 1); }
		});
		return list;
	}

	/** Users with at least one beat or flow, newest first. */
	List<User> upcoming() {
		List<User> list = new ArrayList<User>();
		for (User u : users.values()) if (uploads(u) > 0) list.add(0, u);
		return list;
	}

	int likes(User u, boolean flowsOnly, int kind) {
		int n = 0;
		for (Media m : owned(flowsOnly ? flows : beats, u.name)) n += m.count(kind);
		return n;
	}

	// ---------------------------------------------------------------- JSON shapes

	JSONObject beatJson(Media b) throws JSONException {
		User u = user(b.owner);
		return new JSONObject().put("ID", b.id).put("BeatTitle", b.title)
				.put("BeatPath", "beats/" + b.file).put("UserName", b.owner)
				.put("DisplayName", u == null ? b.owner : u.display).put("ImagePath", "")
				.put("ImageName", imageUrl(u)).put("BeatLikes", b.count(1)).put("BeatDislikes", b.count(-1));
	}

	JSONObject flowJson(Media f) throws JSONException {
		User u = user(f.owner);
		return new JSONObject().put("FlowID", f.id).put("BeatID", f.beatId).put("FlowTitle", f.title)
				.put("FlowFileName", f.file).put("FlowFilePath", "flows").put("UserName", f.owner)
				.put("DisplayName", u == null ? f.owner : u.display).put("ImageName", imageUrl(u))
				.put("FlowLikes", f.count(1)).put("FlowDislikes", f.count(-1));
	}

	/** USERSTATS, the shape of the top lists. */
	JSONObject statsJson(User u) throws JSONException {
		return new JSONObject().put("UserName", u.name).put("DisplayName", u.display)
				.put("ImageName", imageUrl(u)).put("Bio", u.bio)
				.put("FlowsCount", owned(flows, u.name).size()).put("BeatsCount", owned(beats, u.name).size())
				.put("FollowersCount", followersCount(u)).put("FollowingCount", u.following.size())
				.put("FlowLikes", likes(u, true, 1)).put("FlowDislikes", likes(u, true, -1))
				.put("BeatLikes", likes(u, false, 1)).put("BeatDisLikes", likes(u, false, -1));
	}

	JSONObject profileJson(User u, User viewer) throws JSONException {
		return new JSONObject().put("UserName", u.name).put("DisplayName", u.display)
				.put("ImageName", imageUrl(u)).put("Bio", u.bio)
				.put("FlowsCount", owned(flows, u.name).size()).put("BeatsCount", owned(beats, u.name).size())
				.put("FollowersCount", followersCount(u)).put("FollowingCount", u.following.size())
				.put("isFollowing", viewer != null && viewer.following.contains(u.name));
	}

	JSONObject followJson(User u) throws JSONException {
		return new JSONObject().put("UserName", u.name).put("DisplayName", u.display)
				.put("ImageName", imageUrl(u)).put("FollowersCount", followersCount(u))
				.put("FollowingCount", u.following.size());
	}

	JSONObject searchJson(User u) throws JSONException {
		return new JSONObject().put("Id", u.id).put("UserName", u.name).put("DisplayName", u.display)
				.put("ImageName", imageUrl(u)).put("Bio", u.bio);
	}

	JSONObject commentJson(Comment c) throws JSONException {
		User u = user(c.user);
		return new JSONObject().put("CommenterDisplayName", u == null ? c.user : u.display)
				.put("CommenterUserName", c.user).put("CommentTxt", c.text).put("Date", c.date)
				.put("ImagePath", "").put("ImageName", imageUrl(u));
	}

	JSONObject eventJson(Event e) throws JSONException {
		User u = user(e.actor);
		return new JSONObject().put("PosterDisplayName", u == null ? e.actor : u.display).put("Type", e.type)
				.put("BeatName", e.beatName).put("FlowName", e.flowName).put("Date", e.date)
				.put("ImagePath", "").put("ImageName", imageUrl(u)).put("UserName", e.actor);
	}
}
