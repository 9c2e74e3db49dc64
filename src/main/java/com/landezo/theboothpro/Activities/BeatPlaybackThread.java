/*
 * Streams a beat from a URL on a background thread into the static player shared by
 * UserBeatsActivity, then hands UI updates back to the main thread. prepare() blocks until the
 * stream is ready, which is why this runs off the main thread. menuShown is set only once start()
 * has returned, and the posted runnable reads it to choose which controls to re-enable.
 */
package com.landezo.theboothpro.Activities;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

final class BeatPlaybackThread extends Thread {
    final UserBeatsActivity activity;
    private final String url;

    BeatPlaybackThread(UserBeatsActivity userBeatsActivity, String url) {
        super();
        this.activity = userBeatsActivity;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            // A new player is assigned to the static field, so the pause, play and stop listeners
            // act on it from now on.
            UserBeatsActivity.mediaPlayer = new MediaPlayer();
            UserBeatsActivity.mediaPlayer.setDataSource(this.url);
            UserBeatsActivity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            UserBeatsActivity.mediaPlayer.prepare();
            UserBeatsActivity.mediaPlayer.start();
            // Reached only if every step above succeeded; a caught exception skips this line and
            // leaves menuShown as it was.
            this.activity.menuShown = true;
            UserBeatsActivity.mediaPlayer.setOnCompletionListener(new UserBeatsCompletionListener(this));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e2) {
            e2.printStackTrace();
        } catch (IllegalStateException e3) {
            e3.printStackTrace();
        } catch (IOException e4) {
            e4.printStackTrace();
        }
        // Posted after success or failure alike, so the progress bar and list are always
        // re-enabled.
        this.activity.handler.post(new UserBeatsPlaybackUiRunnable(this));
    }
}
