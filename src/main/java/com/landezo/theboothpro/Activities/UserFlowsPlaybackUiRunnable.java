/*
 * Updates the flows screen after a playback attempt. Both outcomes hide the progress bar and
 * re-enable the flow list. On success it also enables the record, stop and pause buttons and flips
 * the switcher away from play.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class UserFlowsPlaybackUiRunnable implements Runnable
{
	final UserFlowsPlaybackThread thread;

	UserFlowsPlaybackUiRunnable(UserFlowsPlaybackThread thread)
	{
		this.thread = thread;
	}

	@Override
	public void run()
	{
		if (this.thread.activity.dataLoaded)
		{
			this.thread.activity.recordButton.setEnabled(true);
			this.thread.activity.stopButton.setEnabled(true);
			this.thread.activity.pauseButton.setEnabled(true);
			UserFlowsActivity.actionBar.setProgressBarVisibility(View.INVISIBLE);
			this.thread.activity.flowList.setEnabled(true);
			
			// The switcher only advances while the play button is showing, so a second successful
			// load does not flip it back to play.
			if (this.thread.activity.playButton == this.thread.activity.playPauseSwitcher.getCurrentView())
			{
				this.thread.activity.playPauseSwitcher.showNext();
			}
		}
		
		else
		{
			UserFlowsActivity.actionBar.setProgressBarVisibility(View.INVISIBLE);
			this.thread.activity.flowList.setEnabled(true);
		}
	}
}
