/*
 * Runs on the UI thread after RecordBeatsPlayerThread ends. When loading is true, playback
 * started, so it re-enables record, stop and pause and flips the switcher to the pause view if
 * play is showing. Otherwise only the progress bar is hidden and the list re-enabled, leaving the
 * transport buttons disabled.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class PlaybackFinishedRunnable implements Runnable {
    final RecordBeatsPlayerThread thread;

    PlaybackFinishedRunnable(RecordBeatsPlayerThread beatPlayerThread2) {
        thread = beatPlayerThread2;
    }

    @Override
    public final void run() {
        if (thread.activity.loading) {
            thread.activity.recordButton.setEnabled(true);
            thread.activity.stopButton.setEnabled(true);
            thread.activity.pauseButton.setEnabled(true);
            RecordBeatsActivity.actionBar.setProgressBarVisibility(View.INVISIBLE);
            thread.activity.beatListView.setEnabled(true);
            if (thread.activity.playButton == thread.activity.playPauseSwitcher.getCurrentView()) {
                thread.activity.playPauseSwitcher.showNext();
            }
        } else {
            RecordBeatsActivity.actionBar.setProgressBarVisibility(View.INVISIBLE);
            thread.activity.beatListView.setEnabled(true);
        }
    }
}
