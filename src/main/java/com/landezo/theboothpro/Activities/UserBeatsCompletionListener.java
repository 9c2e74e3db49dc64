/*
 * Completion callback that is attached to the shared player after playback starts; it takes no
 * action when a beat ends.
 */
package com.landezo.theboothpro.Activities;

import android.media.MediaPlayer;

final class UserBeatsCompletionListener implements MediaPlayer.OnCompletionListener {
    final BeatPlaybackThread owner;

    UserBeatsCompletionListener(BeatPlaybackThread beatPlaybackThread) {
        this.owner = beatPlaybackThread;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
    }
}
