/*
 * Completion listener that PlaybackThread attaches after playback starts; reaching the end of a
 * track triggers no action.
 */
package com.landezo.theboothpro.Activities;

import android.media.MediaPlayer;

final class NewestBeatsCompletionListener implements MediaPlayer.OnCompletionListener
{
	final PlaybackThread thread;

	NewestBeatsCompletionListener(PlaybackThread thread)
	{
		this.thread = thread;
	}

	@Override
	public void onCompletion(MediaPlayer mp) 
	{
		
	}

}
