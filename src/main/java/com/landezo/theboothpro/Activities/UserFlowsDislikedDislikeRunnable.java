package com.landezo.theboothpro.Activities;

/**
 * Sends a "Dislike" action through UserFlowsDislikedMenuListener; meant to run off the UI thread since
 * the send is not posted to a handler.
 */
final class UserFlowsDislikedDislikeRunnable implements Runnable {

    final UserFlowsDislikedMenuListener listener;


    UserFlowsDislikedDislikeRunnable(UserFlowsDislikedMenuListener actionListener) {
        listener = actionListener;
    }

    @Override
    public final void run() {
        // sendAction is static. The listener is passed in, and "Dislike" names the action sent.
        UserFlowsDislikedMenuListener.sendAction(listener, "Dislike");
    }
}
