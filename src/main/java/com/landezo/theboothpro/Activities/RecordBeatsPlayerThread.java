/*
 * Creates a new static beatPlayer for the given URI, then prepares and starts it off the UI
 * thread, because MediaPlayer.prepare blocks until the source is ready. loading becomes true only
 * after start returns, so any of the four caught exceptions leaves it false.
 * PlaybackFinishedRunnable is posted to the activity's handler in every case and reads loading to
 * decide which controls to re-enable.
 */
package com.landezo.theboothpro.Activities;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

final class RecordBeatsPlayerThread extends Thread {
    private final String beatUri;
    final RecordBeatsActivity activity;

    RecordBeatsPlayerThread(RecordBeatsActivity recordBeatsActivity, String beatUri) {
        activity = recordBeatsActivity;
        this.beatUri = beatUri;
    }

    @Override
    public final void run() {
        try {
            RecordBeatsActivity.beatPlayer = new MediaPlayer();
            RecordBeatsActivity.beatPlayer.setDataSource(beatUri);
            RecordBeatsActivity.beatPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            RecordBeatsActivity.beatPlayer.prepare();
            RecordBeatsActivity.beatPlayer.start();
            activity.loading = true;
            RecordBeatsActivity.beatPlayer.setOnCompletionListener(new RecordBeatsCompletionListener(this));

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.handler.post(new PlaybackFinishedRunnable(this));
    }
}
