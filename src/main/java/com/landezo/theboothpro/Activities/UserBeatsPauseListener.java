/*
 * Pauses the shared player and swaps the play/pause switcher back to play, leaving only the play
 * button enabled.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class UserBeatsPauseListener implements View.OnClickListener {
    final UserBeatsActivity activity;

    UserBeatsPauseListener(UserBeatsActivity userBeatsActivity) {
        this.activity = userBeatsActivity;
    }

    @Override
    public final void onClick(View v) {
        // A tap while nothing is playing leaves the player and all buttons unchanged.
        if (UserBeatsActivity.mediaPlayer.isPlaying()) {
            UserBeatsActivity.mediaPlayer.pause();
            this.activity.playPauseSwitcher.showPrevious();
            this.activity.pauseButton.setEnabled(false);
            this.activity.playButton.setEnabled(true);
            this.activity.stopButton.setEnabled(false);
        }
    }
}
