/*
 * Runnable that passes "Dislike" to MenuActionListener.postRating for its owner listener.
 */
package com.landezo.theboothpro.Activities;

final class MenuDislikeTask implements Runnable {
  final MenuActionListener owner;

  MenuDislikeTask(MenuActionListener listener) {
    this.owner = listener;
  }

  @Override
  public final void run() {
    MenuActionListener.postRating(owner, "Dislike");
  }
}
