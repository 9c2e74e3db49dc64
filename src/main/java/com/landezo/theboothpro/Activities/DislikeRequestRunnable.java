/*
 * Runnable that sends a Dislike beat action through BeatActionListener.sendBeatAction on whichever
 * thread runs it.
 */
package com.landezo.theboothpro.Activities;

final class DislikeRequestRunnable
  implements Runnable
{
  final BeatActionListener listener;

  DislikeRequestRunnable(BeatActionListener actionListener)
  {
    listener = actionListener;
  }

  public final void run()
  {
    BeatActionListener.sendBeatAction(listener, "Dislike");
  }
}
