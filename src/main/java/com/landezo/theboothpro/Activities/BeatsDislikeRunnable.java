package com.landezo.theboothpro.Activities;

/**
 * Sends a "Dislike" action through UserFlowsDislikedMenuListener; meant to run off the UI thread since
 * the send is not posted to a handler.
 */
final class BeatsDislikeRunnable implements Runnable {

    final UserFlowsDislikedMenuListener activity;


    BeatsDislikeRunnable(UserFlowsDislikedMenuListener activityactivity) {
        activity = activityactivity;
    }

    @Override
    public final void run() {
        UserFlowsDislikedMenuListener.sendAction(activity, "Dislike");
    }
}
