/*
 * Starts or resumes the static beatPlayer without checking its state, shows the switcher's next
 * child, and enables pause and stop while disabling play; the pause and stop listeners undo this
 * with showPrevious.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class RecordBeatsPlayButtonListener implements View.OnClickListener {
    final RecordBeatsActivity activity;

    RecordBeatsPlayButtonListener(RecordBeatsActivity recordBeatsActivity) {
        this.activity = recordBeatsActivity;
    }

    @Override
    public final void onClick(View view) {
        RecordBeatsActivity.beatPlayer.start();
        this.activity.playPauseSwitcher.showNext();
        this.activity.playButton.setEnabled(false);
        this.activity.pauseButton.setEnabled(true);
        this.activity.stopButton.setEnabled(true);
    }
}
