/*
 * Pauses the static player if it is playing, flips the play/pause switcher back and leaves only
 * play enabled; when nothing is playing, the click does nothing.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class UserFlowsPauseListener implements View.OnClickListener {
	UserFlowsPauseListener(UserFlowsActivity activity) {
		this.activity = activity;
	}
	
	final UserFlowsActivity activity;
	
	public final void onClick(View v) {
		if(UserFlowsActivity.mediaPlayer.isPlaying()) {
			UserFlowsActivity.mediaPlayer.pause();
			this.activity.playPauseSwitcher.showPrevious();
			this.activity.pauseButton.setEnabled(false);
			this.activity.playButton.setEnabled(true);
			this.activity.stopButton.setEnabled(false);
		}
	}	
}
