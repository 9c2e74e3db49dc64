package com.landezo.theboothpro.Objects;

/**
 * A pair of ints. The vote screens keep the user's own vote in it: width (getLiked) is the Like
 * flag and height (getDisliked) the DisLike flag, each 0 or 1.
 */
public class Dimensions {

	private final int width;
	private final int height;

	public Dimensions(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getLiked() {
		return width;
	}

	public int getDisliked() {
		return height;
	}
}
