/*
 * Runs on the main thread after the playback thread ends and always hides the action bar progress
 * and re-enables the beat list. When menuShown is set, playback began, so record, stop and pause
 * are enabled as well.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class UserBeatsPlaybackUiRunnable implements Runnable {
    final BeatPlaybackThread owner;

    UserBeatsPlaybackUiRunnable(BeatPlaybackThread beatPlaybackThread) {
        this.owner = beatPlaybackThread;
    }

    @Override
    public final void run() {
        if (this.owner.activity.menuShown) {
            this.owner.activity.recordButton.setEnabled(true);
            this.owner.activity.stopButton.setEnabled(true);
            this.owner.activity.pauseButton.setEnabled(true);
            UserBeatsActivity.actionBar.setProgressBarVisibility(View.INVISIBLE);
            this.owner.activity.beatList.setEnabled(true);
            // Advances only when play is the visible view, so a repeated run does not step past
            // pause.
            if (this.owner.activity.playButton == this.owner.activity.playPauseSwitcher.getCurrentView()) {
                this.owner.activity.playPauseSwitcher.showNext();
            }
        } else {
            UserBeatsActivity.actionBar.setProgressBarVisibility(View.INVISIBLE);
            this.owner.activity.beatList.setEnabled(true);
        }
    }
}
