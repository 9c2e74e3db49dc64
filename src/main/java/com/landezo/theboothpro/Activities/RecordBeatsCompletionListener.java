/*
 * Completion listener that RecordBeatsPlayerThread sets on the beat player; onCompletion has an
 * empty body, so the end of playback changes no state.
 */
package com.landezo.theboothpro.Activities;

import android.media.MediaPlayer;

final class RecordBeatsCompletionListener implements MediaPlayer.OnCompletionListener {
    final RecordBeatsPlayerThread thread;

    RecordBeatsCompletionListener(RecordBeatsPlayerThread beatPlayerThread2) {
        thread = beatPlayerThread2;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
    }
}
