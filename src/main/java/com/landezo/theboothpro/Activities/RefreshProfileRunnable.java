/*
 * Wraps ProfileActivity.showProfile for this activity so it can be posted as a Runnable.
 */
package com.landezo.theboothpro.Activities;

final class RefreshProfileRunnable implements Runnable {
    final ProfileActivity activity;

    RefreshProfileRunnable(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public final void run() {
        ProfileActivity.showProfile(activity);
    }
}
