/*
 * Thread body for a like tap: it posts the "Like" rating for the current beat through sendRating.
 */
package com.landezo.theboothpro.Activities;

final class SubmitLikeRunnable implements Runnable {

    final BeatQuickActionItemListener owner;


    SubmitLikeRunnable(BeatQuickActionItemListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        BeatQuickActionItemListener.sendRating(owner, "Like");
    }
}
