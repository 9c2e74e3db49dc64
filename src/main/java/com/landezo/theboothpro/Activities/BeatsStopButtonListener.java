/*
 * Stops playback on the static BeatsActivity.mediaPlayer and resets the activity's controls so
 * only play is enabled. A click while nothing is playing changes nothing.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class BeatsStopButtonListener implements View.OnClickListener {
    final BeatsActivity activity;

    BeatsStopButtonListener(BeatsActivity beatsActivity) {
        activity = beatsActivity;
    }

    @Override
    public final void onClick(View v) {
        if (BeatsActivity.mediaPlayer.isPlaying()) {
            BeatsActivity.mediaPlayer.pause();
            // Rewinding after the pause makes the next start begin at the beginning, which is what
            // makes this a stop rather than a pause.
            BeatsActivity.mediaPlayer.seekTo(0);
            // Flips the switcher back to the view it showed before playback began.
            activity.playPauseSwitcher.showPrevious();
            activity.stopButton.setEnabled(false);
            activity.playButton.setEnabled(true);
            activity.pauseButton.setEnabled(false);
        }
    }
}
