/*
 * Completion callback for the preview player with an empty onCompletion, so reaching the end
 * changes no state.
 */
package com.landezo.theboothpro.Activities;

import android.media.MediaPlayer;

final class BeatPreviewCompletionListener implements MediaPlayer.OnCompletionListener {
  final BeatPreviewThread owner;

  BeatPreviewCompletionListener(BeatPreviewThread thread) {
    this.owner = thread;
  }

  @Override
  public final void onCompletion(MediaPlayer player) {
  }
}
