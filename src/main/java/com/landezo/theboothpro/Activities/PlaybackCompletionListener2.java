package com.landezo.theboothpro.Activities;

import android.media.MediaPlayer;

final class PlaybackCompletionListener2 implements MediaPlayer.OnCompletionListener
{
	final PlaybackThread thread;

	PlaybackCompletionListener2(PlaybackThread thread)
	{
		this.thread = thread;
	}

	@Override
	public void onCompletion(MediaPlayer mp) 
	{
		
	}

}
