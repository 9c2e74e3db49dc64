/*
 * Completion callback on the playback thread's MediaPlayer; the end of a track changes no state.
 */
package com.landezo.theboothpro.Activities;

import android.media.MediaPlayer;

final class UserFlowsCompletionListener implements MediaPlayer.OnCompletionListener
{
	final UserFlowsPlaybackThread thread;

	public void onCompletion(MediaPlayer mp)
	{
		
	}

	UserFlowsCompletionListener(UserFlowsPlaybackThread thread)
	{
		this.thread = thread;
	}
}
