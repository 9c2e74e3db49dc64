/*
 * Stand-in for a piece of the playback backend (outside code): receives the player's events.
 */
package com.projects.sebastian.Smuuz.Backend;

public interface PlaybackHandler {
	enum PlaybackEvent { songStopped }

	void SetEvent(PlaybackEvent event, String mp3Path);
}
