/*
 * Pause button handler. When the player is playing, it pauses it, flips the switcher back to the
 * play button and leaves only play enabled; otherwise it does nothing.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class NewestBeatsPauseButtonListener implements View.OnClickListener
{
	final NewestBeatsActivity activity;

	NewestBeatsPauseButtonListener(NewestBeatsActivity activity) 
	{
		this.activity = activity;
	}

	// Pause method (for play/pause switcher)
	@Override
	public final void onClick(View v) 
	{
		if(NewestBeatsActivity.mediaPlayer.isPlaying())
		{
			NewestBeatsActivity.mediaPlayer.pause();
			
			activity.playPauseSwitcher.showPrevious();
			activity.pauseButton.setEnabled(false);
			activity.playButton.setEnabled(true);
			activity.stopButton.setEnabled(false);
		}	
	}
	
}
