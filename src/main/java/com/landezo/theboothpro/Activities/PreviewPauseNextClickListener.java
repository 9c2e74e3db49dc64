/*
 * Pauses the preview only while it is playing. It then switches back to the play view and leaves
 * play as the only enabled control. A click while not playing changes nothing.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class PreviewPauseNextClickListener implements View.OnClickListener {
  final SearchBeatActivity owner;

  PreviewPauseNextClickListener(SearchBeatActivity activity) {
    this.owner = activity;
  }

  @Override
  public final void onClick(View view) {
    if(SearchBeatActivity.mediaPlayer.isPlaying()) {
      SearchBeatActivity.mediaPlayer.pause();
      this.owner.playPauseSwitcher.showPrevious();
      this.owner.pauseButton.setEnabled(false);
      this.owner.playButton.setEnabled(true);
      this.owner.stopButton.setEnabled(false);
    }
  }
}
