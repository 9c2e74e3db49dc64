/*
 * Runnable for a worker thread that sends a "Dislike" vote through
 * BeatActionClickListener.sendBeatAction for its owner.
 */
package com.landezo.theboothpro.Activities;

final class DislikeRequestTask implements Runnable {
  final BeatActionClickListener owner;

  DislikeRequestTask(BeatActionClickListener listener) {
    this.owner = listener;
  }

  @Override
  public final void run() {
    BeatActionClickListener.sendBeatAction(owner, "Dislike");
  }
}
