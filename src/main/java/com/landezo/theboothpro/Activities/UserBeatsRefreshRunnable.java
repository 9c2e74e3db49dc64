package com.landezo.theboothpro.Activities;

/**
 * Runs refreshListener on the activity.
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
