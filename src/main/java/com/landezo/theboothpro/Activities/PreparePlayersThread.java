/*
 * Prepares two players on a background thread: one on the activity's WAV file and one on the
 * shared temporary MP3 path. Each is stored on the activity only once it is ready. Each has its
 * own try, so an IOException in one leaves that field unchanged while the other can still load.
 */
package com.landezo.theboothpro.Activities;

import android.media.MediaPlayer;

import java.io.IOException;

final class PreparePlayersThread extends Thread
{
	final EditRecordActivity activity;

	PreparePlayersThread(EditRecordActivity editRecordActivity)
	{
		activity = editRecordActivity;
	}

	public final void run()
	{
		try
		{
			MediaPlayer mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(activity.wavFile.getAbsolutePath());
			mediaPlayer.prepare();
			activity.mediaPlayer = mediaPlayer;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		try
		{
			MediaPlayer mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(EditRecordActivity.tempMp3Path);
			mediaPlayer.prepare();
			activity.secondaryPlayer = mediaPlayer;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
