/*
 * Refresh menu handler that reloads the followers list unless the activity's loading flag is
 * already set.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class FollowersRefreshMenuListener
        implements MenuItem.OnMenuItemClickListener {

    final UserFollowersActivity activity;


    FollowersRefreshMenuListener(UserFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Don't reload the followers if they are already loading
        if (!activity.loading) {
            activity.loadFollowers();
            UserFollowersActivity.markLoading(activity);
        }

        // Returns true whether or not a reload started, so the tap is always consumed.
        return true;
    }
}
