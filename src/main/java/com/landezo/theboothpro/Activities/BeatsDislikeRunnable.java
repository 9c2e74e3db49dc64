package com.landezo.theboothpro.Activities;

/**
 * Sends a "Dislike" action through ThirdRatingActionListener; meant to run off the UI thread since
 * the send is not posted to a handler.
 */
final class BeatsDislikeRunnable implements Runnable {

    final ThirdRatingActionListener activity;


    BeatsDislikeRunnable(ThirdRatingActionListener activityactivity) {
        activity = activityactivity;
    }

    @Override
    public final void run() {
        ThirdRatingActionListener.sendAction(activity, "Dislike");
    }
}
