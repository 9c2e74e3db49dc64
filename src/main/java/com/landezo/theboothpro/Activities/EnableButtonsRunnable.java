/*
 * Restores the beats screen after BeatPlayerThread finishes a step, and always hides the action
 * bar progress. If the activity reports loaded, it enables record, stop and pause and moves the
 * play/pause switcher off the play button. Otherwise it only re-enables the list view.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class EnableButtonsRunnable implements Runnable {
	final BeatPlayerThread owner;

	EnableButtonsRunnable(BeatPlayerThread beatPlayerThread) {
		owner = beatPlayerThread;
	}

	@Override
	public final void run() {
		if (owner.activity.loaded) {

			owner.activity.recordButton.setEnabled(true);
			owner.activity.stopButton.setEnabled(true);
			owner.activity.pauseButton.setEnabled(true);

			BeatsActivity.actionBar.setProgressBarVisibility(View.INVISIBLE);

			// Advances only while the play button is showing, so a repeated run leaves the
			// switcher where it is.
			if (owner.activity.playButton == owner.activity.playPauseSwitcher.getCurrentView()) {
				owner.activity.playPauseSwitcher.showNext();
			}
		} else {
			BeatsActivity.actionBar.setProgressBarVisibility(View.INVISIBLE);
			owner.activity.listView.setEnabled(true);
		}
	}
}
