/*
 * Thread body for a dislike tap. It calls sendRating with "Dislike", which becomes the last path
 * segment of the POST.
 */
package com.landezo.theboothpro.Activities;

final class SubmitDislikeRunnable implements Runnable {

    final BeatQuickActionItemListener owner;


    SubmitDislikeRunnable(BeatQuickActionItemListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        BeatQuickActionItemListener.sendRating(owner, "Dislike");
    }
}
