/*
 * Stand-in for a piece of the playback backend (outside code): the playback states and the
 * shared "is playing" flag the player sets.
 */
package com.projects.sebastian.Smuuz.Backend;

public class PlaybackService {
	public enum PlaybackState { none, play, pause, stop, end }

	private static volatile boolean isPlaying = false;

	public static void SetIsPlaying(boolean playing) {
		isPlaying = playing;
	}
}
