/*
 * Runnable for a worker thread that sends a "Like" vote through
 * BeatActionClickListener.sendBeatAction for its owner.
 */
package com.landezo.theboothpro.Activities;

final class LikeRequestTask implements Runnable {
  final BeatActionClickListener owner;

  LikeRequestTask(BeatActionClickListener listener) {
    this.owner = listener;
  }

  @Override
  public final void run() {
    BeatActionClickListener.sendBeatAction(owner, "Like");
  }
}
