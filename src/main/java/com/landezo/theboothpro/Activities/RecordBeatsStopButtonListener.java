/*
 * Stops the static beatPlayer by pausing it and rewinding to the start, then flips the play/pause
 * switcher back and enables play while disabling stop and pause.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class RecordBeatsStopButtonListener implements View.OnClickListener {
    final RecordBeatsActivity activity;

    RecordBeatsStopButtonListener(RecordBeatsActivity recordBeatsActivity) {
        this.activity = recordBeatsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Does nothing unless the beat is playing. seekTo(0) makes this act as a stop-and-rewind,
        // unlike RecordBeatsPauseListener.
        if (RecordBeatsActivity.beatPlayer.isPlaying()) {
            RecordBeatsActivity.beatPlayer.pause();
            // After the rewind, a later press handled by RecordBeatsPlayButtonListener starts the
            // beat from its beginning.
            RecordBeatsActivity.beatPlayer.seekTo(0);
            this.activity.playPauseSwitcher.showPrevious();
            this.activity.stopButton.setEnabled(false);
            this.activity.playButton.setEnabled(true);
            this.activity.pauseButton.setEnabled(false);
        }
    }
}
