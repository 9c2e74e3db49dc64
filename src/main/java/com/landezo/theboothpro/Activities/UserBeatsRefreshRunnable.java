/*
 * Runnable that can be posted to a Handler; it keeps a reference to the activity it updates.
 */
package com.landezo.theboothpro.Activities;

/**
 * Shows the loaded beats on the activity (UserBeatsActivity.showBeats).
 */
final class UserBeatsRefreshRunnable implements Runnable {
    final UserBeatsActivity activity;

    UserBeatsRefreshRunnable(UserBeatsActivity userBeatsActivity) {
        this.activity = userBeatsActivity;
    }

    @Override
    public final void run() {
        UserBeatsActivity.showBeats(this.activity);
    }
}
