/*
 * Builds, prepares and starts the static BeatsActivity.mediaPlayer for one beat path on its own
 * thread, because prepare() blocks until the source is ready. Whether playback succeeds or an
 * exception is printed, it then posts EnableButtonsRunnable to the activity's handler.
 */
package com.landezo.theboothpro.Activities;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

final class BeatPlayerThread extends Thread
{
	final BeatsActivity activity;
	private final String path;

	BeatPlayerThread(BeatsActivity beatsActivity, String beatPath)
	{
		activity = beatsActivity;
		path = beatPath;
	}

	public final void run()
	{
		try
		{
			BeatsActivity.mediaPlayer = new MediaPlayer();
			BeatsActivity.mediaPlayer.setDataSource(path);
			BeatsActivity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			BeatsActivity.mediaPlayer.prepare();
			BeatsActivity.mediaPlayer.start();
			// Reached only when prepare and start both succeed; a caught exception leaves loaded
			// as it was.
			this.activity.loaded=true;
			BeatsActivity.mediaPlayer.setOnCompletionListener(new PreviewCompletionListener(this));
			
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
		this.activity.handler.post(new EnableButtonsRunnable(this));
	}
}
