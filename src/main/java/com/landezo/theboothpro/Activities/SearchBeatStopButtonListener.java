/*
 * Stops the preview by pausing it and seeking to zero, so the next play starts from the beginning.
 * It then restores the play view and leaves only play enabled; nothing happens when the player is
 * not playing.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class SearchBeatStopButtonListener implements View.OnClickListener {
  final SearchBeatActivity owner;

  SearchBeatStopButtonListener(SearchBeatActivity activity) {
    this.owner = activity;
  }

  @Override
  public final void onClick(View view) {
    if(SearchBeatActivity.mediaPlayer.isPlaying()) {
      SearchBeatActivity.mediaPlayer.pause();
      SearchBeatActivity.mediaPlayer.seekTo(0);
      this.owner.playPauseSwitcher.showPrevious();
      this.owner.stopButton.setEnabled(false);
      this.owner.playButton.setEnabled(true);
      this.owner.pauseButton.setEnabled(false);
    }
  }
}
