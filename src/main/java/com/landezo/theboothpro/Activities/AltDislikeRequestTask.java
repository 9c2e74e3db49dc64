package com.landezo.theboothpro.Activities;

/**
 * Runnable that posts a "Dislike" vote through BeatActionClickHandler.
 */
final class AltDislikeRequestTask implements Runnable {
  final BeatActionClickHandler owner;

  AltDislikeRequestTask(BeatActionClickHandler handler) {
    this.owner = handler;
  }

  @Override
  public final void run() {
    BeatActionClickHandler.sendBeatAction(owner, "Dislike");
  }
}
