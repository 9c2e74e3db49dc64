/*
 * Runs on the UI thread after a preview load attempt and reads the activity's loading flag. When
 * playback started, it enables record, stop and pause and shows the pause view; otherwise it only
 * enables the beat list again.
 */
package com.landezo.theboothpro.Activities;

final class BeatPreviewDoneTask implements Runnable {
  final BeatPreviewThread owner;

  BeatPreviewDoneTask(BeatPreviewThread thread) {
    this.owner = thread;
  }

  @Override
  public final void run() {
    if(this.owner.owner.loading) {
      this.owner.owner.recordButton.setEnabled(true);
      this.owner.owner.stopButton.setEnabled(true);
      this.owner.owner.pauseButton.setEnabled(true);
      this.owner.owner.sendLoadingBroadcast(Boolean.valueOf(true));
      // The switcher advances only while the play view is showing, so running this twice cannot
      // flip it back.
      if(this.owner.owner.playButton == this.owner.owner.playPauseSwitcher.getCurrentView()) {
        this.owner.owner.playPauseSwitcher.showNext();
      }
    } else {
      this.owner.owner.sendLoadingBroadcast(Boolean.valueOf(true));
      this.owner.owner.beatList.setEnabled(true);
    }

  }
}
