package com.landezo.theboothpro.Activities;

import android.view.View;

final class PlayClickListener3 implements View.OnClickListener {
    final RecordBeatsActivity activity;

    PlayClickListener3(RecordBeatsActivity recordBeatsActivity) {
        this.activity = recordBeatsActivity;
    }

    @Override
    public final void onClick(View view) {
        // No isPlaying check. This relies on the play button being enabled only after the player
        // is prepared.
        RecordBeatsActivity.beatPlayer.start();
        this.activity.playPauseSwitcher.showNext();
        this.activity.playButton.setEnabled(false);
        this.activity.pauseButton.setEnabled(true);
        this.activity.stopButton.setEnabled(true);
    }
}
