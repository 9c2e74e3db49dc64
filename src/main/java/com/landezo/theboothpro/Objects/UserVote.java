package com.landezo.theboothpro.Objects;

/**
 * The user's own vote on a beat or flow, as the vote screens keep it: getLiked is the Like flag
 * and getDisliked the DisLike flag, each 0 or 1.
 */
public class UserVote {

	private final int liked;
	private final int disliked;

	/**
	 * Kept as ints, stored exactly as given.
	 */
	public UserVote(int liked, int disliked) {
		this.liked = liked;
		this.disliked = disliked;
	}

	public int getLiked() {
		return liked;
	}

	public int getDisliked() {
		return disliked;
	}
}
