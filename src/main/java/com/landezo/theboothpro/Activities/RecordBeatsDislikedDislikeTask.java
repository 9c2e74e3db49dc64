/*
 * Runnable run on a new thread that sends a "Dislike" vote through
 * BeatActionClickHandler.sendBeatAction for its owner.
 */
package com.landezo.theboothpro.Activities;

final class RecordBeatsDislikedDislikeTask implements Runnable {
  final BeatActionClickHandler owner;

  RecordBeatsDislikedDislikeTask(BeatActionClickHandler handler) {
    this.owner = handler;
  }

  @Override
  public final void run() {
    BeatActionClickHandler.sendBeatAction(owner, "Dislike");
  }
}
