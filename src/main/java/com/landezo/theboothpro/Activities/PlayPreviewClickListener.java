/*
 * Play button handler that resumes the shared media player, shows the next switcher view, enables
 * pause and stop, and disables play.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class PlayPreviewClickListener implements View.OnClickListener {
	PlayPreviewClickListener(NewestFlowsActivity newestFlowsActivity) {
		activity = newestFlowsActivity;
	}

	public final void onClick(View view) {
		NewestFlowsActivity.mediaPlayer.start();
		activity.playPauseSwitcher.showNext();
		activity.playButton.setEnabled(false);
		activity.pauseButton.setEnabled(true);
		activity.stopButton.setEnabled(true);
	}

	final NewestFlowsActivity activity;
}
