/*
 * Resumes the shared player and moves the switcher to the pause view, enabling pause and stop and
 * disabling play.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class UserBeatsPlayListener implements View.OnClickListener {
    final UserBeatsActivity activity;

    UserBeatsPlayListener(UserBeatsActivity userBeatsActivity) {
        this.activity = userBeatsActivity;
    }

    @Override
    public final void onClick(View v) {
        // There is no isPlaying check here, so the player must already be in a startable state.
        UserBeatsActivity.mediaPlayer.start();
        this.activity.playPauseSwitcher.showNext();
        this.activity.playButton.setEnabled(false);
        this.activity.pauseButton.setEnabled(true);
        this.activity.stopButton.setEnabled(true);
    }
}
