package com.landezo.theboothpro.Objects;

/**
 * Where the app finds its web service, and a few fixed settings.
 *
 * baseUrl: system property "app.baseUrl", default "http://localhost:8080" (no trailing slash).
 * serverUrl: system property "app.serverUrl", default the same value as baseUrl.
 * Both are read once, when this class loads; the service clients and screens keep the value they
 * read at their own class load, so set the property (or the field) before they run.
 *
 * Media files (see Beat, Flow, UserProfile): an mp3 is baseUrl + "/media/" + its path on the
 * server; an image is baseUrl + "/media/images/" + ImageName, or ImageName itself when it is
 * already an absolute http(s) URL, or null when ImageName is empty or "null".
 */
public final class AppConfig {

	public static String baseUrl = System.getProperty("app.baseUrl", "http://localhost:8080");

	/**
	 * Static fields initialise in textual order, so baseUrl is already set here. Declared above
	 * it, this default would be null.
	 */
	public static String serverUrl = System.getProperty("app.serverUrl", baseUrl);

	// Put in front of a Twitter screen name to make the app's user name of a Twitter user
	public static final String twitterPrefix = "tw_";

	// Free megabytes the device must have beyond this before a recording starts
	public static final int minFreeStorageMb = 20;

	private AppConfig() {
	}

	/**
	 * The path is appended unencoded. For example, "beats/123.mp3" gives baseUrl +
	 * "/media/beats/123.mp3".
	 */
	static String mediaUrl(String path) {
		return baseUrl + "/media/" + path;
	}

	static String imageUrl(String imageName) {
		// The text "null" counts as no image, just as null or empty does.
		if (imageName == null || imageName.length() == 0 || imageName.equals("null")) {
			return null;
		}
		if (imageName.startsWith("http://") || imageName.startsWith("https://")) {
			return imageName;
		}
		// Reads baseUrl at call time, so changing it affects only objects built afterwards.
		return baseUrl + "/media/images/" + imageName;
	}
}
