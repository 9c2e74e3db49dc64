/*
 * Thread that builds the shared static MediaPlayer for a beat URL, prepares and starts it, then
 * posts PlaybackUiRunnable to the UI handler.
 */
package com.landezo.theboothpro.Activities;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

final class PlaybackThread extends Thread
{
	private final String url;
	final NewestBeatsActivity activity;

	PlaybackThread(NewestBeatsActivity activity, String url)
	{
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void run()
	{
		try
		{
			NewestBeatsActivity.mediaPlayer = new MediaPlayer();
			// Initialise new media player and retrieve beat audio
			NewestBeatsActivity.mediaPlayer.setDataSource(url);
			NewestBeatsActivity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// prepare blocks while the source loads, so it runs on this worker thread rather than
			// the UI thread.
			NewestBeatsActivity.mediaPlayer.prepare();
			// Start audio playback and assign completion listener
			NewestBeatsActivity.mediaPlayer.start();
			// This flag is set only after start succeeds. Any caught exception leaves it false, as
			// the item click set it, so PlaybackUiRunnable takes its failure branch.
			activity.playbackStarted = true;
			NewestBeatsActivity.mediaPlayer.setOnCompletionListener(new NewestBeatsCompletionListener(this));
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Update UI after retrieval
		activity.uiHandler.post(new PlaybackUiRunnable(this));
	}
}
