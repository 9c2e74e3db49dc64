/*
 * Menu item handler that starts a beat reload unless one is already running, then marks the
 * activity as refreshing.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class UserBeatsRefreshMenuListener implements MenuItem.OnMenuItemClickListener {
    final UserBeatsActivity activity;

    UserBeatsRefreshMenuListener(UserBeatsActivity userBeatsActivity) {
        this.activity = userBeatsActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // A tap during a refresh is consumed but starts nothing.
        if (!this.activity.refreshing) {
            this.activity.loadBeats();
            UserBeatsActivity.markRefreshing(this.activity);
        }
        return true;
    }
}
