/*
 * Pause button handler: when the shared player is playing, it pauses, flips the play/pause
 * switcher back and leaves only play enabled; otherwise the tap is ignored.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class NewestFlowsPauseListener implements View.OnClickListener {
	NewestFlowsPauseListener(NewestFlowsActivity newestFlowsActivity) {
		activity = newestFlowsActivity;
	}

	@Override
	public final void onClick(View view) {
		if (NewestFlowsActivity.mediaPlayer.isPlaying()) {
			NewestFlowsActivity.mediaPlayer.pause();
			activity.playPauseSwitcher.showPrevious();
			activity.pauseButton.setEnabled(false);
			activity.playButton.setEnabled(true);
			activity.stopButton.setEnabled(false);
		}
	}

	final NewestFlowsActivity activity;
}
