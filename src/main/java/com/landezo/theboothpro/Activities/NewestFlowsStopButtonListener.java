/*
 * Stop button handler that acts only while playing. It pauses and seeks to 0 so the next start
 * plays from the beginning, then re-enables play and disables stop and pause.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class NewestFlowsStopButtonListener implements View.OnClickListener {
	NewestFlowsStopButtonListener(NewestFlowsActivity newestFlowsActivity) {
		activity = newestFlowsActivity;
	}

	@Override
	public final void onClick(View view) {
		if (NewestFlowsActivity.mediaPlayer.isPlaying()) {
			NewestFlowsActivity.mediaPlayer.pause();
			NewestFlowsActivity.mediaPlayer.seekTo(0);
			activity.playPauseSwitcher.showPrevious();
			activity.stopButton.setEnabled(false);
			activity.playButton.setEnabled(true);
			activity.pauseButton.setEnabled(false);
		}
	}

	final NewestFlowsActivity activity;
}
