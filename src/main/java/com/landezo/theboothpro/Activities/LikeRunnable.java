/*
 * Sends a "Like" rating for the selected beat through MenuActionListener.postRating when run on
 * its worker thread.
 */
package com.landezo.theboothpro.Activities;

final class LikeRunnable implements Runnable {
    final MenuActionListener owner;

    LikeRunnable(MenuActionListener menuActionListener) {
        owner = menuActionListener;
    }

    @Override
    public final void run() {
        MenuActionListener.postRating(owner, "Like");
    }
}
