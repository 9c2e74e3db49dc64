package com.landezo.theboothpro.Activities;

/**
 * Runnable that posts a "Like" vote through BeatActionClickHandler.
 */
final class AltLikeRequestTask implements Runnable {
  final BeatActionClickHandler owner;

  AltLikeRequestTask(BeatActionClickHandler handler) {
    this.owner = handler;
  }

  @Override
  public final void run() {
    BeatActionClickHandler.sendBeatAction(owner, "Like");
  }
}
