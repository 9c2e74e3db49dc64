/*
 * Refresh menu handler that reloads the following list unless the activity's loading flag is
 * already set.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class FollowingRefreshMenuListener
        implements MenuItem.OnMenuItemClickListener {

    final UserFollowingActivity activity;


    FollowingRefreshMenuListener(UserFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Don't reload the list if it is already loading
        if (!activity.loading) {
            activity.loadFollowing();
            UserFollowingActivity.markLoading(activity);
        }
        // Returns true whether or not a reload started, so the tap is always consumed.
        return true;
    }
}
