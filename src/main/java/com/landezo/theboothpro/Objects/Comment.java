package com.landezo.theboothpro.Objects;

/**
 * A comment on a beat or flow: displayName is the commenter's display name, commentText the
 * comment text, date the time it was posted (epoch milliseconds).
 * imageUrl is the commenter's image: AppConfig.baseUrl + "/media/images/" + ImageName, or ImageName
 * itself when it is an absolute http(s) URL, or null when ImageName is empty or "null" (ImagePath
 * is not used).
 */
public class Comment {

	public final String displayName;
	public final long date;
	public final String imageUrl;
	public final String commentText;

	public Comment(String displayName, long date, String imagePath,
			String imageName, String userName, String commentTxt) {
		this.displayName = displayName;
		// Stored as given, in epoch milliseconds, with no conversion.
		this.date = date;
		// An empty or "null" ImageName leaves imageUrl null.
		this.imageUrl = AppConfig.imageUrl(imageName);
		// The text arrives as commentTxt and is stored as commentText.
		this.commentText = commentTxt;
	}
}
