/*
 * Loads a beat preview off the UI thread by building a new MediaPlayer into the static
 * SearchBeatActivity.mediaPlayer. It then posts BeatPreviewDoneTask to the activity's uiHandler.
 * loading becomes true only after prepare and start succeed, so a failure leaves it as the caller
 * set it.
 */
package com.landezo.theboothpro.Activities;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

final class BeatPreviewThread extends Thread {
  final SearchBeatActivity owner;
  private final String uri;

  BeatPreviewThread(SearchBeatActivity activity, String uri) {
    this.owner = activity;
    this.uri = uri;
  }

  @Override
  public final void run() {
    try {
      SearchBeatActivity.mediaPlayer = new MediaPlayer();
      SearchBeatActivity.mediaPlayer.setDataSource(this.uri);
      SearchBeatActivity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      // prepare blocks until the remote source is ready, which is why this runs on its own thread.
      SearchBeatActivity.mediaPlayer.prepare();
      SearchBeatActivity.mediaPlayer.start();
      this.owner.loading = true;
      SearchBeatActivity.mediaPlayer.setOnCompletionListener(new BeatPreviewCompletionListener(this));
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    // Posted whether or not playback started, so the controls are updated either way.
    this.owner.uiHandler.post(new BeatPreviewDoneTask(this));
  }
}
