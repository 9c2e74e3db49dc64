package com.landezo.theboothpro.Activities;

import android.media.MediaPlayer;

/**
 * Playback completion needs no action, so the controls keep their current state.
 */
final class PreviewCompletionListener2 implements
		MediaPlayer.OnCompletionListener {
	PreviewCompletionListener2(PreviewPlaybackThread previewPlaybackThread) {
		thread = previewPlaybackThread;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {

	}

	final PreviewPlaybackThread thread;
}
