/*
 * Starts or resumes the static media player without checking its state, flips the switcher to its
 * next view and enables pause and stop in place of play.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class UserFlowsPlayButtonListener implements View.OnClickListener {
	UserFlowsPlayButtonListener(UserFlowsActivity activity) {
		this.activity = activity;
	}
	
	final UserFlowsActivity activity;
	
	public final void onClick(View v) {
		UserFlowsActivity.mediaPlayer.start();
		this.activity.playPauseSwitcher.showNext();
		this.activity.playButton.setEnabled(false);
		this.activity.pauseButton.setEnabled(true);
		this.activity.stopButton.setEnabled(true);
	}
}
