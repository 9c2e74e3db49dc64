/*
 * UI-thread follow-up to PreviewPlaybackThread that hides progress and re-enables the list. On
 * success it also enables record, stop and pause and moves the switcher away from the play button.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class PreviewStateTask implements Runnable {
	PreviewStateTask(PreviewPlaybackThread previewPlaybackThread) {
		thread = previewPlaybackThread;
	}

	public final void run() {
		if (thread.activity.playbackStarted) {

			thread.activity.recordButton.setEnabled(true);
			thread.activity.stopButton.setEnabled(true);
			thread.activity.pauseButton.setEnabled(true);
			NewestFlowsActivity.actionBar.setProgressBarVisibility(View.INVISIBLE);
			thread.activity.listView.setEnabled(true);


			// showNext runs only while the play button is the visible view, so the switcher stays
			// put when it already shows another view.
			if (thread.activity.playButton == thread.activity.playPauseSwitcher
					.getCurrentView()) {
				thread.activity.playPauseSwitcher.showNext();
			}
		} else {
			NewestFlowsActivity.actionBar.setProgressBarVisibility(View.INVISIBLE);
			thread.activity.listView.setEnabled(true);
		}
	}

	final PreviewPlaybackThread thread;
}
