/*
 * Prepares and starts streaming audioUrl on a worker thread, because MediaPlayer.prepare blocks
 * until the stream is ready. Afterwards it posts UserFlowsPlaybackUiRunnable to the activity's
 * handler.
 */
package com.landezo.theboothpro.Activities;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

final class UserFlowsPlaybackThread extends Thread
{
	private final String audioUrl;
    final UserFlowsActivity activity;

    UserFlowsPlaybackThread(UserFlowsActivity activity, String audioUrl)
    {
    	this.activity = activity;
    	this.audioUrl = audioUrl;
    }

	public final void run()
	{
		try
		{
			activity.mediaPlayer = new MediaPlayer();
			activity.mediaPlayer.setDataSource(this.audioUrl);
			activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			activity.mediaPlayer.prepare();
			activity.mediaPlayer.start();
			// dataLoaded becomes true only after prepare and start succeed; the UI runnable uses
			// it to decide whether to enable the playback controls.
			activity.dataLoaded = true;
			activity.mediaPlayer.setOnCompletionListener(new UserFlowsCompletionListener(this));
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

		// Posted after success and after any caught failure, so the flow list is always
		// re-enabled.
		this.activity.handler.post(new UserFlowsPlaybackUiRunnable(this));
    }
}
