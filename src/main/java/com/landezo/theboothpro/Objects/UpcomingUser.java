package com.landezo.theboothpro.Objects;

/**
 * A user of the up-and-coming list: a UserProfile from the user lists of the service.
 */
public class UpcomingUser extends UserProfile {

	public UpcomingUser(UserProfile user) {
		// The like and dislike totals are passed as flow votes with beat votes 0, so the sums stay
		// the same. id, userId and followed are not copied and stay 0 or false.
		super(user.userName, user.displayName, user.imageName, user.flowCount,
				user.beatCount, user.followerCount, user.followingCount,
				user.likeCount, user.dislikeCount, 0, 0, user.bio);
	}
}
