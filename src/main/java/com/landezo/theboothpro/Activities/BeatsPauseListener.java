/*
 * Pauses the static BeatsActivity player when the pause control is clicked and swaps the
 * play/pause switcher back to its previous child, leaving play enabled and pause and stop
 * disabled.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class BeatsPauseListener implements View.OnClickListener {
    final BeatsActivity activity;

    BeatsPauseListener(BeatsActivity beatsActivity) {
        this.activity = beatsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Same pause behaviour as RecordBeatsPauseListener, applied to BeatsActivity's static player.
        if (BeatsActivity.mediaPlayer.isPlaying()) {
            BeatsActivity.mediaPlayer.pause();
            this.activity.playPauseSwitcher.showPrevious();
            this.activity.pauseButton.setEnabled(false);
            this.activity.playButton.setEnabled(true);
            this.activity.stopButton.setEnabled(false);
        }
    }
}
