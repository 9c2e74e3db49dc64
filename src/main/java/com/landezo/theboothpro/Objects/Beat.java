package com.landezo.theboothpro.Objects;

/**
 * A beat (an instrumental mp3) as the service lists it.
 *
 * mp3 URL (getBeatUrl, getUrl): AppConfig.baseUrl + "/media/" + BeatPath, e.g. BeatPath
 * "beats/123.mp3" gives http://localhost:8080/media/beats/123.mp3.
 * image URL (imageUrl, userImage, userImageUrl): AppConfig.baseUrl + "/media/images/" + ImageName,
 * or ImageName itself when it is an absolute http(s) URL, or null when ImageName is empty or "null".
 * The several names of one value are those the screens use.
 */
public class Beat {

	public final int id;
	public final int beatId;
	public final int mediaId;

	public final String title;
	public final String name;

	public final String userName;
	public final String username;
	public final String user;

	public final String displayName;
	public final String artist;

	public final int likes;
	public final int dislikes;

	public final String imageUrl;
	public final String userImage;
	public final String userImageUrl;

	private final String beatUrl;

	/**
	 * Note the parameter order: title comes before id, and beatPath before the user fields.
	 */
	public Beat(String title, int id, String beatPath, String userName,
			String displayName, String imageName, int likes, int dislikes) {
		// One value under three names; they never differ.
		this.id = this.beatId = this.mediaId = id;
		this.title = this.name = title;
		this.userName = this.username = this.user = userName;
		this.displayName = this.artist = displayName;
		this.likes = likes;
		this.dislikes = dislikes;
		// Computed once here, with baseUrl as it is at construction.
		this.imageUrl = this.userImage = this.userImageUrl = AppConfig.imageUrl(imageName);
		// A null beatPath gives a URL ending in "/media/null".
		this.beatUrl = AppConfig.mediaUrl(beatPath);
	}

	public Beat(String title, int id, String beatPath, String userName,
			String displayName, int likes, int dislikes) {
		// Without an image name, all three image fields are null.
		this(title, id, beatPath, userName, displayName, null, likes, dislikes);
	}

	/**
	 * The same value as the id, beatId and mediaId fields.
	 */
	public int getBeatId() {
		return id;
	}

	public String getBeatUrl() {
		return beatUrl;
	}

	public String getUrl() {
		return beatUrl;
	}
}
