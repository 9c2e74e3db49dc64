package com.landezo.theboothpro.Objects;

/**
 * A user as the service describes one (top lists, search, followers, profile).
 *
 * imageName is the ImageName the service sent; imageUrl and avatarUrl are the image URL made from it:
 * AppConfig.baseUrl + "/media/images/" + ImageName, or ImageName itself when it is an absolute
 * http(s) URL, or null when ImageName is empty or "null".
 * likeCount and dislikeCount add the flow and beat votes. bio, caption, description and info all
 * hold the Bio; id and userId the Id (user search only, else 0). The several names of one value
 * are those the screens use.
 */
public class UserProfile {

	/**
	 * Fields are public and not final. Assigning one name of a pair does not change its twin, so
	 * set both.
	 */
	public int id;
	public int userId;

	public String userName;
	public String username;
	public String displayName;

	public String imageName;
	public String imageUrl;
	public String avatarUrl;

	public String bio;
	public String caption;
	public String description;
	public String info;

	public int flowCount;
	public int flowsCount;
	public int beatCount;
	public int followerCount;
	public int followers;
	public int followingCount;
	public int following;
	public int likeCount;
	public int dislikeCount;

	public boolean followed;

	// A user of the user search
	public UserProfile(int id, String userName, String displayName,
			String imageName, String bio) {
		// Each chained assignment gives every alias the same value.
		this.id = this.userId = id;
		this.userName = this.username = userName;
		this.displayName = displayName;
		this.imageName = imageName;
		// The raw imageName is kept beside the URL, so a copy such as UpcomingUser can pass it
		// back to a constructor.
		this.imageUrl = this.avatarUrl = AppConfig.imageUrl(imageName);
		this.bio = this.caption = this.description = this.info = bio;
	}

	// A follower or followed user
	public UserProfile(String userName, String displayName, String imageName,
			int followersCount, int followingCount) {
		// Follower entries get an empty bio, not null. Their flow, beat and vote counts stay 0.
		this(0, userName, displayName, imageName, "");
		this.followerCount = this.followers = followersCount;
		this.followingCount = this.following = followingCount;
	}

	// A user of the top lists
	public UserProfile(String userName, String displayName, String imageName,
			int flowsCount, int beatsCount, int followersCount,
			int followingCount, int flowLikes, int flowDislikes, int beatLikes,
			int beatDislikes, String bio) {
		this(0, userName, displayName, imageName, bio);
		setCounts(flowsCount, beatsCount, followersCount, followingCount);
		// For example, flowLikes 3 and beatLikes 5 give likeCount 8.
		this.likeCount = flowLikes + beatLikes;
		this.dislikeCount = flowDislikes + beatDislikes;
	}

	// A profile as one user sees another's
	public UserProfile(String userName, String displayName, String imageName,
			int flowsCount, int beatsCount, int followersCount,
			int followingCount, boolean isFollowing, String bio) {
		// In this form likeCount and dislikeCount stay 0. Only this constructor sets followed.
		this(0, userName, displayName, imageName, bio);
		setCounts(flowsCount, beatsCount, followersCount, followingCount);
		this.followed = isFollowing;
	}

	/**
	 * Sets each count together with its alias, so the paired fields stay equal.
	 */
	private void setCounts(int flows, int beats, int followersCount, int followingCount) {
		this.flowCount = this.flowsCount = flows;
		this.beatCount = beats;
		this.followerCount = this.followers = followersCount;
		this.followingCount = this.following = followingCount;
	}
}
