/*
 * Stand-in for the playback backend's missing piece (outside code): receives the player's events.
 */
package com.projects.sebastian.Smuuz.Backend;

public interface PlaybackHandler {
	enum PlaybackEvent { songStopped }

	void SetEvent(PlaybackEvent event, String mp3Path);
}
