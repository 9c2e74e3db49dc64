package com.landezo.theboothpro.Activities;

/**
 * Sends a "Dislike" action through ThirdRatingActionListener; meant to run off the UI thread since
 * the send is not posted to a handler.
 */
final class UserFlowsDislikedDislikeRunnable implements Runnable {

    final ThirdRatingActionListener listener;


    UserFlowsDislikedDislikeRunnable(ThirdRatingActionListener actionListener) {
        listener = actionListener;
    }

    @Override
    public final void run() {
        ThirdRatingActionListener.sendAction(listener, "Dislike");
    }
}
