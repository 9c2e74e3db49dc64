/*
 * Stops playback by pausing the shared player and seeking to zero, so the next play starts from
 * the beginning, then shows play with only the play button enabled.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class UserBeatsStopListener implements View.OnClickListener {
    final UserBeatsActivity activity;

    UserBeatsStopListener(UserBeatsActivity userBeatsActivity) {
        this.activity = userBeatsActivity;
    }

    @Override
    public final void onClick(View v) {
        // A tap while the player is already paused changes nothing.
        if (UserBeatsActivity.mediaPlayer.isPlaying()) {
            UserBeatsActivity.mediaPlayer.pause();
            UserBeatsActivity.mediaPlayer.seekTo(0);
            this.activity.playPauseSwitcher.showPrevious();
            this.activity.stopButton.setEnabled(false);
            this.activity.playButton.setEnabled(true);
            this.activity.pauseButton.setEnabled(false);
        }
    }
}
