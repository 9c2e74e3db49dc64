/*
 * Background thread that creates a new shared MediaPlayer for the preview URI, prepares it
 * synchronously and starts it, setting playbackStarted only when every step succeeds. Whether or
 * not that happens, it posts PreviewStateTask to the UI handler to update the controls.
 */
package com.landezo.theboothpro.Activities;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

final class PreviewPlaybackThread extends Thread {
	PreviewPlaybackThread(NewestFlowsActivity newestFlowsActivity, String uri) {
		activity = newestFlowsActivity;
		previewUri = uri;
	}

	public final void run() {
		try {
			NewestFlowsActivity.mediaPlayer = new MediaPlayer();
			NewestFlowsActivity.mediaPlayer.setDataSource(previewUri);
			NewestFlowsActivity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// prepare blocks until the stream is ready, which is why this runs off the UI thread.
			NewestFlowsActivity.mediaPlayer.prepare();
			NewestFlowsActivity.mediaPlayer.start();
			activity.playbackStarted = true;
			NewestFlowsActivity.mediaPlayer
					.setOnCompletionListener(new NewestFlowsCompletionListener(this));
		}

		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		catch (SecurityException e) {
			e.printStackTrace();
		}

		catch (IllegalStateException e) {
			e.printStackTrace();
		}

		catch (IOException e) {
			e.printStackTrace();
		}

		activity.uiHandler.post(new PreviewStateTask(this));
	}

	final NewestFlowsActivity activity;
	private final String previewUri;
}
