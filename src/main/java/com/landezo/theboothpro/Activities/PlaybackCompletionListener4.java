package com.landezo.theboothpro.Activities;

import android.media.MediaPlayer;

/**
 * Completion is received but has no effect.
 */
final class PlaybackCompletionListener4 implements MediaPlayer.OnCompletionListener {
    final BeatPlaybackThread owner;

    PlaybackCompletionListener4(BeatPlaybackThread beatPlaybackThread) {
        this.owner = beatPlaybackThread;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
    }
}
