/*
 * Resumes the static preview player, shows the next switcher view, disables play and enables pause
 * and stop; unlike pause, it does not check the player's state first.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class PreviewPlayClickListener implements View.OnClickListener {
  final SearchBeatActivity owner;

  PreviewPlayClickListener(SearchBeatActivity activity) {
    this.owner = activity;
  }

  @Override
  public final void onClick(View view) {
    SearchBeatActivity.mediaPlayer.start();
    this.owner.playPauseSwitcher.showNext();
    this.owner.playButton.setEnabled(false);
    this.owner.pauseButton.setEnabled(true);
    this.owner.stopButton.setEnabled(true);
  }
}
