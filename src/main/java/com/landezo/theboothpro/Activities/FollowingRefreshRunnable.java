/*
 * Runs UserFollowingActivity.updateList on the thread of the handler it is posted to, once the
 * following load finishes.
 */
package com.landezo.theboothpro.Activities;

final class FollowingRefreshRunnable implements Runnable {

    final UserFollowingActivity activity;


    FollowingRefreshRunnable(UserFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        UserFollowingActivity.updateList(activity);
    }
}
