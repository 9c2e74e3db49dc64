/*
 * Runs UserFollowersActivity.updateList on the thread of the handler it is posted to, once the
 * followers load finishes.
 */
package com.landezo.theboothpro.Activities;

final class FollowersRefreshRunnable implements Runnable {

    final UserFollowersActivity activity;


    FollowersRefreshRunnable(UserFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        UserFollowersActivity.updateList(activity);
    }
}
