/*
 * When the player reaches its end, resets the activity's playback state and swaps the buttons
 * back, enabling play and disabling stop.
 */
package com.landezo.theboothpro.Activities;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
	final EditRecordActivity activity;
	
	PlaybackCompletionListener(EditRecordActivity editRecordActivity)
	{
		activity = editRecordActivity;
	}
	
	@Override
	public final synchronized void onCompletion(MediaPlayer mediaPlayer)
	{
		activity.pausePlayback();
		activity.playButton.setEnabled(true);
		activity.stopButton.setEnabled(false);
	}
}
