/*
 * Stop button handler. If playing, it pauses and seeks to position 0 so the next play restarts the
 * track, then restores the play-button state; it does nothing when not playing.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class PauseRewindClickListener implements View.OnClickListener
{
	final NewestBeatsActivity activity;

	PauseRewindClickListener(NewestBeatsActivity activity)
	{
		this.activity = activity;
	}

	// Stop playback and rewind to the start
	@Override
	public final void onClick(View v)
	{
		if(NewestBeatsActivity.mediaPlayer.isPlaying())
		{
			NewestBeatsActivity.mediaPlayer.pause();
			NewestBeatsActivity.mediaPlayer.seekTo(0);
			
			activity.playPauseSwitcher.showPrevious();
			activity.stopButton.setEnabled(false);
			activity.playButton.setEnabled(true);
			activity.pauseButton.setEnabled(false);
		}	
	}
}
