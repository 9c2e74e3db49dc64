package com.landezo.theboothpro.Objects;

/**
 * A comment on a beat or flow: title is the commenter's display name, extra the comment text,
 * rowId the time it was posted (epoch milliseconds).
 * imageUrl is the commenter's image: AppConfig.baseUrl + "/media/images/" + ImageName, or ImageName
 * itself when it is an absolute http(s) URL, or null when ImageName is empty or "null" (ImagePath
 * is not used).
 */
public class BeatSummary {

	public final String title;
	public final long rowId;
	public final String imageUrl;
	public final String extra;

	public BeatSummary(String displayName, long date, String imagePath,
			String imageName, String userName, String commentTxt) {
		this.title = displayName;
		this.rowId = date;
		this.imageUrl = AppConfig.imageUrl(imageName);
		this.extra = commentTxt;
	}
}
