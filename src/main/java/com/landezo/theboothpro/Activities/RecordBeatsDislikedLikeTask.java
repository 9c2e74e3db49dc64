/*
 * Runnable run on a new thread that sends a "Like" vote through
 * BeatActionClickHandler.sendBeatAction for its owner.
 */
package com.landezo.theboothpro.Activities;

final class RecordBeatsDislikedLikeTask implements Runnable {
  final BeatActionClickHandler owner;

  RecordBeatsDislikedLikeTask(BeatActionClickHandler handler) {
    this.owner = handler;
  }

  @Override
  public final void run() {
    BeatActionClickHandler.sendBeatAction(owner, "Like");
  }
}
