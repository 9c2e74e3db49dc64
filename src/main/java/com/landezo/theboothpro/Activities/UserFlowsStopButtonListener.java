/*
 * Stops playback by pausing the player and seeking to 0, so the next play starts from the
 * beginning. The switcher and buttons return to the paused layout with only play enabled. Does
 * nothing when the player is not playing.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class UserFlowsStopButtonListener implements View.OnClickListener {
	UserFlowsStopButtonListener(UserFlowsActivity activity) {
		this.activity = activity;
	}
	
	final UserFlowsActivity activity;
	
	public final void onClick(View v) {					
		if(UserFlowsActivity.mediaPlayer.isPlaying()) {
			UserFlowsActivity.mediaPlayer.pause();
			UserFlowsActivity.mediaPlayer.seekTo(0);
			this.activity.playPauseSwitcher.showPrevious();
			this.activity.stopButton.setEnabled(false);
			this.activity.playButton.setEnabled(true);
			this.activity.pauseButton.setEnabled(false);
		}
	}
}
