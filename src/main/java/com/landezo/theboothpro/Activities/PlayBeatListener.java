/*
 * Starts BeatsActivity's shared static media player and advances the play/pause switcher to its
 * next view. It then disables play and enables pause and stop.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class PlayBeatListener implements View.OnClickListener {
	final BeatsActivity activity;

	PlayBeatListener(final BeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		BeatsActivity.mediaPlayer.start();
		this.activity.playPauseSwitcher.showNext();
		this.activity.playButton.setEnabled(false);
		this.activity.pauseButton.setEnabled(true);
		this.activity.stopButton.setEnabled(true);
	}

}
