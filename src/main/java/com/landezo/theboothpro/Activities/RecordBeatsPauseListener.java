/*
 * Pauses the static beatPlayer only while it is playing, flips the play/pause switcher back to its
 * previous child, enables play and disables pause and stop; the player keeps its position.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class RecordBeatsPauseListener implements View.OnClickListener {
    final RecordBeatsActivity activity;

    RecordBeatsPauseListener(RecordBeatsActivity recordBeatsActivity) {
        this.activity = recordBeatsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (RecordBeatsActivity.beatPlayer.isPlaying()) {
            RecordBeatsActivity.beatPlayer.pause();
            this.activity.playPauseSwitcher.showPrevious();
            this.activity.pauseButton.setEnabled(false);
            this.activity.playButton.setEnabled(true);
            this.activity.stopButton.setEnabled(false);
        }
    }
}
