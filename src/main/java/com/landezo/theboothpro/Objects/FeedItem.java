package com.landezo.theboothpro.Objects;

import java.util.ArrayList;

/**
 * An event of the news feed. message reads PosterDisplayName + " " + Type + " " + the name of the
 * flow (FlowName) or, when that is empty, of the beat (BeatName); the service sends Type as the
 * verb phrase, e.g. "uploaded the beat" gives "Sam uploaded the beat Night Drive".
 * createdAt is the Date (epoch milliseconds), imageOwner the UserName whose profile the item opens.
 * imageUrl: AppConfig.baseUrl + "/media/images/" + ImageName, or ImageName itself when it is an
 * absolute http(s) URL, or null when ImageName is empty or "null" (ImagePath is not used).
 * The last loaded feed is kept in memory (saveFeed) for the feed screen (loadFeed).
 */
public class FeedItem {

	/**
	 * One feed for the whole process. saveFeed replaces it whole, and both accessors lock on the
	 * class, so a load never sees a partial save.
	 */
	private static ArrayList savedFeed = new ArrayList();

	public final String message;
	public final long createdAt;
	public final String imageUrl;
	public final String imageOwner;

	public FeedItem(String posterName, String type, String beatName,
			String flowName, long date, String imagePath, String imageName,
			String userName) {
		// Uses the flow name unless it is null, empty or "null". The beat name is then taken as it
		// is, even when null.
		String mediaName = (flowName == null || flowName.length() == 0 || flowName.equals("null"))
				? beatName : flowName;
		this.message = posterName + " " + type + " " + mediaName;
		this.createdAt = date;
		this.imageUrl = AppConfig.imageUrl(imageName);
		this.imageOwner = userName;
	}

	public static synchronized void saveFeed(ArrayList items) {
		// Copies the list, so later changes to the caller's list leave the saved feed unchanged.
		// The items themselves are shared, and their fields are final.
		savedFeed = new ArrayList(items);
	}

	public static synchronized ArrayList loadFeed() {
		// Returns a copy the caller may change freely.
		return new ArrayList(savedFeed);
	}
}
