/*
 * Play button handler that resumes the shared static player and flips the switcher to the pause
 * button. It enables pause and stop and disables play.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class NewestBeatsPlayButtonListener implements View.OnClickListener
{
	final NewestBeatsActivity activity;

	NewestBeatsPlayButtonListener(NewestBeatsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) 
	{
		// Begin audio playback
		NewestBeatsActivity.mediaPlayer.start();
		
		activity.playPauseSwitcher.showNext();
		activity.playButton.setEnabled(false);
		activity.pauseButton.setEnabled(true);
		activity.stopButton.setEnabled(true);
	}

}
