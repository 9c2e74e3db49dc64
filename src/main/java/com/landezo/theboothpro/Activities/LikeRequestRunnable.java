/*
 * Runnable that sends a Like beat action through BeatActionListener.sendBeatAction on whichever
 * thread runs it.
 */
package com.landezo.theboothpro.Activities;

final class LikeRequestRunnable
  implements Runnable
{
  final BeatActionListener listener;

  LikeRequestRunnable(BeatActionListener actionListener)
  {
    listener = actionListener;
  }

  public final void run()
  {
    BeatActionListener.sendBeatAction(listener, "Like");
  }
}
